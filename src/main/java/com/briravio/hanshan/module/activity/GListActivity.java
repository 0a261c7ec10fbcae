/*
 * Shows a two-column grid of linked items for a URL passed in by the caller, requested page by
 * page with the inherited page and pageSize. initView builds the list, grid and adapter, then
 * initData shows the loading view and calls requestData. The Retrofit callback checks the body's
 * "status" before it parses rows and the total from "content". A refresh clears the shared list
 * first, and each parsed outcome then settles on the content, empty or error view. Tapping an item
 * opens WebviewActivity2 with its link URL and title.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.Glist_adapter;
import com.briravio.hanshan.module.entity.Common_Info;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GListActivity extends BaseListActivity {

    /**
     * The adapter and the click listener both use this list; rows are added in the response
     * handler and removed on refresh.
     */
    private List<Common_Info.Trslist> list;
    private Glist_adapter adapter;

    private String title, url;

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
        // Extras are read only when present. Without them url stays null and is still sent to
        // load.
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
        }
        if (title != null) {
            mTvTitle.setText(title);
        }
        list = new ArrayList<>();
        // Places items two per row. The adapter attached here draws from list, which requestData
        // fills.
        mRvData.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new Glist_adapter(R.layout.fuwu_item_content, list);
        mRvData.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(mContext, WebviewActivity2.class)
                    .putExtra("url", list.get(position).getLinkurl())
                    .putExtra("title", list.get(position).getTitle()));
        });
    }

    @Override
    protected void initData() {
        // super.initData runs first, then the loading view stays up until the first callback
        // replaces it.
        super.initData();
        mStatusView.showLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        // Unlike the section screen's request, this load call also passes page and pageSize, so
        // rows can arrive over several pages.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId, page, pageSize);
        // A plain Retrofit Callback is used, so an unsuccessful response and the body's status
        // must be checked here.
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response != null) {
                    try {
                        LogUtils.d(response);
                        // Clearing happens before the status check, so a refresh that returns a
                        // non-"ok" status also empties the grid.
                        if (isRefresh) {
                            list.clear();
                        }
                        JSONObject body = response.body();
                        // body is null for unsuccessful HTTP responses
                        if (body != null && "ok".equals(body.getString("status"))) {
                            // Only an "ok" status is parsed. The rows sit as a JSON string under
                            // "content"; without it nothing is added.
                            Common_Info common_info = JSON.parseObject(body.getString("content"), Common_Info.class);
                            if (common_info != null && common_info.getRslist() != null && common_info.getRslist().size() > 0) {
                                list.addAll(common_info.getRslist());
                            }
                            // total keeps its previous value when the response omits it.
                            if (common_info != null && common_info.getTotal() != null) {
                                total = common_info.getTotal();
                            }
                            adapter.notifyDataSetChanged();
                            if (list.size() > 0) {
                                mStatusView.showContent();
                            } else {
                                mStatusView.showEmpty();
                            }
                        } else {
                            // The notify shows any clearing done above before the error view
                            // appears.
                            adapter.notifyDataSetChanged();
                            mStatusView.showError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        mStatusView.showError();
                    }
                }
                // Reached for every non-null response, including non-"ok" statuses and parse
                // failures.
                onRefreshAndLoadComplete();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                try {
                    mStatusView.showNoNetwork();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onRefreshAndLoadComplete();
            }
        });
    }
}
