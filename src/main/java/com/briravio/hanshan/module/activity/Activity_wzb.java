/*
 * Paged list screen with the same flow as the other lists: it loads url with the user id, page and
 * pageSize through BaseCallBack, clears on refresh, appends rslist, updates total and picks the
 * status view. A tap opens WebviewActivity2 with the item's zbaddress when it has one, and
 * otherwise with its url. The click listener is set in initClick on the adapter created in
 * initData, so initData must have run by then.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.Wzb_adapter;
import com.briravio.hanshan.module.entity.Wzb_info;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class Activity_wzb extends BaseListActivity {
    private String title;
    private String url;
    private Wzb_adapter adapter;
    private List<Wzb_info.TRslist> list;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int statusBarHeight = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, statusBarHeight, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }
        mTvTitle.setText(title);
    }

    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();
        mStatusView.showLoading();
        adapter = new Wzb_adapter(R.layout.item_recycle_wzb, list);
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        mRvData.setAdapter(adapter);
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A null or empty zbaddress falls back to url. Title and thumb are sent in both cases,
            // but no id or note.
            if (list.get(position).getZbaddress()!=null && !list.get(position).getZbaddress().equals("")){
                startActivity(new Intent(mContext, WebviewActivity2.class)
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("img", list.get(position).getThumb())
                        .putExtra("url", list.get(position).getZbaddress()));
            }else {
                startActivity(new Intent(mContext, WebviewActivity2.class)
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("img", list.get(position).getThumb())
                        .putExtra("url", list.get(position).getUrl()));
            }
        });
    }

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId, page, pageSize);
        // Results arrive in onSuccessful with the parsed body or in onFail with an error message.
        call.enqueue(new BaseCallBack<JSONObject>() {

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                    if (jsonObject != null) {
                        LogUtils.d("微直播数据=======", jsonObject);
                        try {
                            // A refresh clears the list before content is checked, so an answer
                            // without content leaves it empty and shows the empty view.
                            if (isRefresh)
                                list.clear();
                            if (jsonObject.containsKey("content")) {
                                JSONObject content = jsonObject.getJSONObject("content");
                                // rslist is only tested for presence, and the whole content object
                                // is then mapped onto Wzb_info.
                                if (content.getString("rslist") != null) {
                                    Wzb_info wzb_info = JSON.parseObject(content.toString(), Wzb_info.class);
                                    if (wzb_info.getRslist() != null && wzb_info.getRslist().size() > 0) {
                                        list.addAll(wzb_info.getRslist());
                                    }

                                    // A missing total keeps the previous value.
                                    if (wzb_info.getTotal() != null)
                                        total = wzb_info.getTotal();
                                }
                            }

                            adapter.notifyDataSetChanged();
                            if (list.size() > 0)
                                mStatusView.showContent();
                            else
                                mStatusView.showEmpty();


                            // On refresh the adapter is also handed the list again through
                            // setNewData.
                            if (isRefresh)
                                adapter.setNewData(list);

                        } catch (JSONException e) {
                            // Malformed JSON shows the error view instead of content or empty.
                            e.printStackTrace();
                            mStatusView.showError();
                        }
                    } else {
                        mStatusView.showError();
                    }
                    onRefreshAndLoadComplete();

            }

            @Override
            protected void onFail(String errorMsg) {
                // The no-network view appears only for a non-null message. A null message leaves
                // the status view as it was, for example still loading.
                if (errorMsg != null) {
                    try {
                        mStatusView.showNoNetwork();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ends the refresh or load-more whether or not a view was changed.
                onRefreshAndLoadComplete();
            }
        });



    }

}
