/*
 * Shows one paged list loaded from the url intent extra, titled from the title extra, and opens a
 * tapped item in WebviewActivity2. requestData sends url, the stored userId and the inherited page
 * and pageSize. On a response it clears the list when refreshing, appends the parsed rslist,
 * updates the inherited total and picks the content, empty or error view. The adapter is given the
 * same list object that requestData fills, so notifyDataSetChanged is enough to show new rows, and
 * click positions index that list.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.Wmsj_adapter;
import com.briravio.hanshan.module.entity.Wmsj_info;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_wmsj extends BaseListActivity {
    private String title;
    private String url;
    private Wmsj_adapter adapter;
    private List<Wmsj_info.Trslist> list;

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
        // With no extras, title stays null and the title view shows empty text.
        mTvTitle.setText(title);    }

    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();
        mStatusView.showLoading();
        adapter = new Wmsj_adapter(R.layout.item_recycle_wmsj, list);
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setAdapter(adapter);
        requestData();
        // Each tap passes the title, url, thumb, id and note of the item at that position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            startActivity(new Intent(mContext, WebviewActivity2.class)
                    .putExtra("title", list.get(position).getTitle())
                    .putExtra("url", list.get(position).getUrl())
                    .putExtra("img", list.get(position).getThumb())
                    .putExtra("id",list.get(position).getId())
                    .putExtra("note", list.get(position).getNote()));
        });
    }

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        // The same call serves the first load, refresh and load-more, which differ only in the
        // inherited page and isRefresh.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId, page, pageSize);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An unsuccessful HTTP status has no body and goes to the error view.
                if (response != null && response.body() != null) {
                    LogUtils.d("文明实践＝＝＝＝＝", response);
                    // The list is cleared before the status is checked, so a refresh whose status
                    // is not ok ends with an empty list and the empty view.
                    if (isRefresh)
                        list.clear();
                    try {
                        JSONObject body = response.body();
                        // body is null for unsuccessful HTTP responses
                        if (body != null && "ok".equals(body.getString("status"))) {
                            JSONObject content = body.getJSONObject("content");
                            // The whole content object is parsed only when it has an rslist entry;
                            // an answer without content adds nothing.
                            if (content != null && content.getString("rslist") != null) {
                                // The content object is mapped onto Wmsj_info as text. For
                                // example, a page of 10 rows after 20 already loaded gives 30
                                // rows.
                                Wmsj_info wmsj_info = JSON.parseObject(content.toString(), Wmsj_info.class);
                                if (wmsj_info.getRslist() != null && wmsj_info.getRslist().size() > 0) {
                                    list.addAll(wmsj_info.getRslist());
                                }

                                // A missing total keeps the previous value.
                                if (wmsj_info.getTotal() != null)
                                    total = wmsj_info.getTotal();
                            }
                        }

                        adapter.notifyDataSetChanged();
                        if (list.size() > 0)
                            mStatusView.showContent();
                        else
                            mStatusView.showEmpty();


                    } catch (JSONException e) {
                        // A malformed status or content shows the error view, and the list stays
                        // as it was after any clearing.
                        e.printStackTrace();
                        mStatusView.showError();
                    }
                } else {
                    mStatusView.showError();
                }
                // Ends the refresh or load-more on every response path, whether it succeeded or
                // not.
                onRefreshAndLoadComplete();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                try {
                    // Transport failures show the no-network view, while bad answers show the
                    // error view.
                    mStatusView.showNoNetwork();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onRefreshAndLoadComplete();
            }
        });
    }

}
