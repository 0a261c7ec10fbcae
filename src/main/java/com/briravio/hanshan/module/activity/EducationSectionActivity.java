/*
 * Shows education categories as a three-column grid grouped under headers, loaded from a URL
 * passed in by the caller. requestData calls load with that URL and the stored userId and parses
 * the "content" array into heads. Each head is flattened into mData as one header row followed by
 * its sub-entries, and mData backs the sectioned adapter. Tapping a non-header row opens
 * EducationActivity with the entry's title and identifier as its "title" and "cate" extras. Both
 * callback paths end with onRefreshAndLoadComplete.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.EducationAdapter;
import com.briravio.hanshan.module.entity.EducationHead;
import com.briravio.hanshan.module.entity.EducationSection;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EducationSectionActivity extends BaseListActivity {

    /**
     * Holds the flattened rows, header sections and entry sections mixed in display order, so an
     * adapter position maps directly to an index here.
     */
    private List<EducationSection> mData;

    private EducationAdapter mEducationAdapter;

    /**
     * These are read only when the Intent carries extras. Otherwise both stay null, the title view
     * keeps its default text, and load receives a null url.
     */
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
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
        }
        if (title != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    protected void initData() {
        mStatusView.showLoading();
        // Places entries three per row.
        mRvData.setLayoutManager(new GridLayoutManager(mContext, 3));

        mData = new ArrayList<EducationSection>();

        // Both a content layout and a head layout are passed, and mData is the list the adapter
        // draws from.
        mEducationAdapter = new EducationAdapter(R.layout.def_section_content2,
                R.layout.def_section_head2, mData);

        mRvData.setAdapter(mEducationAdapter);

        mEducationAdapter.setOnItemClickListener((adapter, view, position) -> {
            EducationSection item = mData.get(position);
            // A header row is built from a title only and has no entry, so taps on it are ignored.
            if (!item.isHeader) {
                // The identifier becomes EducationActivity's cate, which that screen sends to
                // getEdu as the category filter.
                startActivity(new Intent(mContext, EducationActivity.class)
                        .putExtra("title", item.t.getTitle())
                        .putExtra("cate", item.t.getIdentifier()));
            }
        });

        requestData();
    }

    @Override
    protected void requestData() {
        // userId is read from SpUtils storage on each request and sent to load alongside the
        // screen's url.
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        // A body without "content" is treated as an error rather than an empty
                        // result.
                        if (jsonObject.containsKey("content")) {
                            List<EducationHead> educationHeads = JSON.parseArray(jsonObject.getString("content"),
                                    EducationHead.class);
                            // Old rows are dropped only after "content" is found and parsed, so an
                            // error response or a parse exception leaves the previous rows in
                            // mData.
                            if (mData.size() > 0) {
                                mData.clear();
                            }
                            if (educationHeads != null && educationHeads.size() > 0) {
                                // Example: head A with 3 entries and head B with 2 entries give 7
                                // rows in this order: A, A's 3 entries, B, B's 2 entries.
                                for (EducationHead item : educationHeads) {
                                    mData.add(new EducationSection(true, item.getTitle()));
                                    for (EducationHead.TSublist entry : item.getSublist()) {
                                        mData.add(new EducationSection(entry));
                                    }
                                }
                                mStatusView.showContent();
                            } else {
                                mStatusView.showEmpty();
                            }
                        } else {
                            mStatusView.showError();
                        }
                    } catch (Exception e) {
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
                // Any failure BaseCallBack reports shows the no-network view, whatever the
                // message.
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
