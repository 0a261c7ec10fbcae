/*
 * Shows a paged list of live-stream items in a RecyclerView. requestData loads one page for the
 * stored user id using the inherited page and pageSize, then appends it to or replaces list and
 * updates the status view and refresh state. Tapping an item opens WebviewActivity2 with its
 * title, thumbnail and either its live address or its detail URL.
 */
package com.briravio.hanshan.module.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.adapter.Wzb_adapter;
import com.briravio.hanshan.module.entity.Wzb_info;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LiveFragment extends ListFragment {

    /**
     * The adapter was given this same list, so changes made here are what it shows after
     * notifyDataSetChanged.
     */
    private List<Wzb_info.TRslist> list;
    private Wzb_adapter adapter;
    private String url = "http://media.example/apps/index.php?id=xianchangzhibos";
    private String title;

    @Override
    protected void initView() {
        super.initView();
        list = new ArrayList<>();
        adapter = new Wzb_adapter(R.layout.item_recycle_wzb, list);
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mStatusView.showLoading();
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!TextUtils.isEmpty(list.get(position).getZbaddress())) {//有直播地址时打开直播地址，否则打开详情链接
                startActivity(new Intent(mContext, WebviewActivity2.class)
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("img",list.get(position).getThumb())
                        .putExtra("url", list.get(position).getZbaddress()));
            } else {
                startActivity(new Intent(mContext, WebviewActivity2.class)
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("img",list.get(position).getThumb())
                        .putExtra("url",list.get(position).getUrl()));
            }

        });
    }

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                if (jsonObject != null) {
                    LogUtils.d("微直播数据=======",jsonObject);
                    try {
                        // A refresh drops earlier pages before adding the new one; a load-more
                        // appends to them.
                        if (isRefresh) list.clear();
                        if (jsonObject.containsKey("content")) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            // content is parsed only when it has an rslist value. Items are added
                            // only if the list is non-empty, and total changes only when the
                            // response supplies one.
                            if (content.getString("rslist") != null) {
                                Wzb_info info = JSON.parseObject(content.toString(), Wzb_info.class);
                                if (info.getRslist() != null && info.getRslist().size() > 0)
                                    list.addAll(info.getRslist());
                                if (info.getTotal() != null) total = info.getTotal();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty state depends on the whole accumulated list, so a load-more
                        // page with no items still shows content when earlier pages exist.
                        if (list.size() > 0) {
                            mStatusView.showContent();
                        } else {
                            mStatusView.showEmpty();
                        }
                        // setNewData receives the same list object the adapter already holds.
                        if (isRefresh) adapter.setNewData(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mStatusView.showError();
                    }
                } else {
                    mStatusView.showError();
                }
                // Also runs after the null-body and JSONException branches, so the refresh and
                // load-more indicators are stopped in those cases too.
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                try {
                    mStatusView.showNoNetwork();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the status-view update even if that update threw, so the refresh
                // state is still completed on failure.
                onRefreshAndLoadComplete();
            }
        });
    }


}
