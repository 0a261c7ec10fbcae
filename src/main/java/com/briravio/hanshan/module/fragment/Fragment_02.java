/*
 * Shows a paged news list for one channel key, taken from the fragment arguments with a built-in
 * default. `initView` builds a `NewsAdapter` over the `newsEntities` list, and `initData` shows
 * the loading state and calls `requestData`. `requestData` fetches one page as JSON and parses its
 * "content" into a `NewsTop`. It then fills the shared list, clearing it first on a refresh and
 * putting an optional banner entry ahead of the news entries. The status view and the inherited
 * refresh/load-complete handling are updated on every outcome.
 */
package com.briravio.hanshan.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.module.adapter.NewsAdapter;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.module.entity.NewsEntity;
import com.briravio.hanshan.module.entity.NewsTop;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.view.RollPagerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 快讯
 */
public class Fragment_02 extends ListFragment {

    /**
     * Same list instance the adapter was built with, so changes here only reach the screen after a
     * `notifyDataSetChanged` or `setNewData` call.
     */
    private List<NewsEntity> newsEntities;
    private RollPagerView rollPagerView;
    private NewsAdapter adapter;
    /**
     * Channel key sent with every request; `initView` replaces it when the arguments carry an
     * "identifier" entry.
     */
    private String identifier = "kuaixun";


    /**
     * The bundle becomes the fragment arguments, and `initView` reads them through
     * `getArguments()` with no null check.
     */
    public static Fragment getInstance(Bundle bundle) {
        Fragment_02 fragment = new Fragment_02();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_02;
    }

    @Override
    protected void initView() {
        super.initView();
        // Uses the current field value as the fallback, so a bundle without the key keeps the
        // default channel.
        identifier = getArguments().getString("identifier", identifier);
        newsEntities = new ArrayList<>();
        // Inflated with a null root, so no parent supplies layout params; that is why they are set
        // by hand just below.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.head_banner_news, null);
        // 以下header view没有添加到列表中，banner被隐藏
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rollPagerView = headView.findViewById(R.id.banner_news);
        // The adapter shares `newsEntities` rather than receiving a copy of its contents.
        adapter = new NewsAdapter(getActivity(), newsEntities);

        mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mRvData.addItemDecoration(dividerItemDecoration);
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setAdapter(adapter);
        rollPagerView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading state is shown before the first request, and the callbacks in `requestData`
        // replace it.
        mStatusView.showLoading();
        requestData();
    }

    @Override
    public void requestData() {
        // `page`, `pageSize`, `isRefresh` and `total` are inherited fields, so the same method
        // serves the first page and later pages.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class)
                .getYlTx(identifier, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                // A null body leaves the list untouched and only ends the refresh/load state.
                if (response == null) {
                    mStatusView.showError();
                    onRefreshAndLoadComplete();
                    return;
                }
                // On a refresh the page replaces the list; otherwise its items are appended after
                // the ones already loaded.
                if (isRefresh) {
                    newsEntities.clear();
                }

                LogUtils.d("新闻头条：", response);

                if (response.containsKey("content")) {
                    NewsTop info = JSON.parseObject(response.getString("content"), NewsTop.class);
                    // 轮播图
                    if (isRefresh && info.getHd_list() != null && info.getHd_list().size() > 0) {
                        NewsEntity banner = new NewsEntity();
                        banner.setHd_list(info.getHd_list());
                        newsEntities.add(banner);
                    }
                    // 新闻列表
                    if (info.getRslist().size() > 0) {
                        for (NewsBean newsBean : info.getRslist()) {
                            NewsEntity entity = new NewsEntity();
                            // Type 1 marks a news row, while the banner entry keeps the entity's
                            // default type.
                            entity.setType(1);
                            entity.setNewBean(newsBean);
                            newsEntities.add(entity);
                        }
                    }
                    // A missing total keeps the previous value, so paging limits from an earlier
                    // page stay in force.
                    if (info.getTotal() != null) {
                        total = info.getTotal();
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    mStatusView.showError();
                }

                // Content versus empty is decided from the whole accumulated list, not just this
                // page.
                if (newsEntities != null && newsEntities.size() > 0) {
                    mStatusView.showContent();
                } else {
                    mStatusView.showEmpty();
                }

                if (isRefresh) {
                    // On a refresh the adapter is handed the same list instance again.
                    adapter.setNewData(newsEntities);
                }
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                // The no-network state is shown only when a message is present, and the view call
                // is wrapped so an exception there is only printed.
                if (errorMsg != null) {
                    try {
                        mStatusView.showNoNetwork();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every failure, so the refresh/load indicators always stop.
                onRefreshAndLoadComplete();
            }
        });

    }
}
