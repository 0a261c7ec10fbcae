/*
 * Shows one category's education notes as a list. The title and category key arrive as Intent
 * extras, and initData builds the adapter over a shared list, shows the loading view and calls
 * requestData. requestData fetches one page through the HanShanApi service. On success it clears
 * the rows if isRefresh is set, appends the parsed rows and records the total, then shows the
 * content, empty or error view; both callback paths end in onRefreshAndLoadComplete. Tapping a row
 * opens WebviewActivity2 with that row's url, thumbnail, note and title.
 */
package com.briravio.hanshan.module.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.Education_Adapter;
import com.briravio.hanshan.module.entity.EducationNote;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EducationActivity extends BaseListActivity {

    /**
     * Both come from Intent extras, so either is null if the launcher omits it; cate is sent to
     * getEdu as the category filter.
     */
    private String title, cate;

    /**
     * This is the same list the adapter draws from, and the click listener indexes it by adapter
     * position, so rows must change here before the adapter is notified.
     */
    private List<EducationNote.TRslist> list;
    private Education_Adapter adapter;

    private Context mContext;

    @Override
    protected void initView() {
        super.initView();
        mContext = this;
        title = getIntent().getStringExtra("title");
        cate = getIntent().getStringExtra("cate");
        mTvTitle.setText(title);
        // Load-more is turned off here, so the only page requested is the one the inherited page
        // field holds.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int statusBarHeight = UIUtil.getStatusBarHeight(this);
        // Pads the top bar by the status bar height so its content sits below the status bar that
        // ImmersionBar draws over.
        mLlTopBar.setPadding(0, statusBarHeight, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // The adapter is built over the same list instance that requestData fills, so
        // notifyDataSetChanged sees new rows without passing a copy.
        adapter = new Education_Adapter(R.layout.item_newstop2, list);
        mRvData.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(mContext, WebviewActivity2.class)
                    .putExtra("url", list.get(position).getUrl())
                    .putExtra("img", list.get(position).getThumb())
                    .putExtra("note", list.get(position).getNote())
                    .putExtra("title", list.get(position).getTitle()));
        });

        // The loading view stays up until the first callback switches it to the content, empty,
        // error or no-network view.
        mStatusView.showLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        // page and pageSize are inherited paging fields passed with the category.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).getEdu(cate, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                if (jsonObject != null) {
                    LogUtils.d("教育：", jsonObject);
                    try {
                        // The list is cleared before parsing, so a refresh whose content fails to
                        // parse leaves the list empty and shows the error view.
                        if (isRefresh) {
                            list.clear();
                        }
                        EducationNote educationNote = JSON.parseObject(jsonObject.getString("content"),
                                EducationNote.class);
                        // A missing or null content parses to null and adds nothing.
                        if (educationNote != null) {
                            total = educationNote.getTotal();
                            if (educationNote.getRslist() != null && educationNote.getRslist().size() > 0) {
                                list.addAll(educationNote.getRslist());
                            }
                        }

                        adapter.notifyDataSetChanged();
                        // Example: a refresh response with total 12 and an empty rslist leaves
                        // zero rows, so the empty view is shown even though total is 12.
                        if (list.size() > 0) {
                            mStatusView.showContent();
                        } else {
                            mStatusView.showEmpty();
                        }
                        if (isRefresh) {
                            // On refresh, the same list is handed to the adapter again after the
                            // notify.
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
                // A null message skips the no-network view and leaves the current view as it is,
                // but the refresh state is still completed below.
                if (errorMsg != null) {
                    try {
                        mStatusView.showNoNetwork();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                onRefreshAndLoadComplete();
            }
        });
    }
}
