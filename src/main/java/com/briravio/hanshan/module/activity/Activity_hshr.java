/*
 * Paged grid screen whose endpoint url and title come from the Intent. Rows come from
 * HanShanApi.load with the stored userId and the inherited page and pageSize. A refresh clears
 * list before appending, total follows the server when it sends one, and mStatusView shows
 * content, empty or error. A network failure only calls onRefreshAndLoadComplete and leaves
 * mStatusView as it was, e.g. still loading when the first request fails.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.Hshr_adapter;
import com.briravio.hanshan.module.entity.Hshr_info;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Two-column grid list; tapping an item opens WebviewActivity2 with its url and title.
 */
public class Activity_hshr extends BaseListActivity {
    private Hshr_adapter adapter;
    private List<Hshr_info.TRslist> list;
    private String title;
    /**
     * Endpoint passed to HanShanApi.load; null when the Intent carries no extras.
     */
    private String url;

    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            this.title = getIntent().getStringExtra("title");
            this.url = getIntent().getStringExtra("url");
        }
        mTvTitle.setText(title);
    }

    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();
        mStatusView.showLoading();
        adapter = new Hshr_adapter(R.layout.item_recycle_hshr, list);
        // A span count of 2 places two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRvData.setLayoutManager(gridLayoutManager);
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setAdapter(adapter);
        mStatusView.showLoading();
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // initClick reads adapter, so it relies on initData having created it; only url and title
        // are forwarded.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(mContext, WebviewActivity2.class)
                .putExtra("url", list.get(position).getUrl())
                .putExtra("title", list.get(position).getTitle())));
    }

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");


        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if (response != null) {
                    LogUtils.d("乡村振兴＝＝＝＝＝", response);
                    if (isRefresh) {
                        list.clear();
                    }

                    try {
                        if (response.containsKey("content")) {
                            JSONObject content = response.getJSONObject("content");
                            // The rslist read is only a presence check; the whole content object
                            // is then parsed into Hshr_info.
                            if (content.getString("rslist") != null) {
                                Hshr_info info = JSON.parseObject(content.toString(), Hshr_info.class);
                                if (info.getRslist() != null && info.getRslist().size() > 0) {
                                    list.addAll(info.getRslist());
                                }
                                if (info.getTotal() != null) {
                                    total = info.getTotal();
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view depends on list size after this page, so a refresh with
                        // no rows shows the empty state.
                        if (list.size() > 0) {
                            mStatusView.showContent();
                        } else {
                            mStatusView.showEmpty();
                        }
                        if (isRefresh) {
                            adapter.setNewData(list);
                        }
                    } catch (JSONException e) {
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
                // A failure does not change mStatusView; it only ends the refresh or load-more
                // state.
                onRefreshAndLoadComplete();
            }
        });
    }
}
