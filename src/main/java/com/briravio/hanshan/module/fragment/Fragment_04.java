/*
 * Shows a non-paged services grid built from a single `getFuWu` response. Up to three optional
 * groups in the response each become one header section followed by its item sections. These are
 * flattened in a fixed order into `mData`, which the sectioned `FuwuAdapter` renders in two
 * columns. Loading starts from `lazyLoad` only while the inherited `isLoad` flag is false. Tapping
 * an item section opens its link in `WebviewActivity2`, with sharing turned off.
 */
package com.briravio.hanshan.module.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.briravio.hanshan.R;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.adapter.FuwuAdapter;
import com.briravio.hanshan.module.entity.Fuwu;
import com.briravio.hanshan.module.entity.FuwuList;
import com.briravio.hanshan.module.entity.FuwuSection;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务
 */
public class Fragment_04 extends ListFragment {

    /**
     * Flat display order of headers and items; a list index equals an adapter position, which the
     * click handler relies on.
     */
    private List<FuwuSection> mData;
    private FuwuAdapter mFuwuAdapter;

    @Override
    protected void initView() {
        super.initView();
        mData = new ArrayList<>();
        // Two columns per row.
        mRvData.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The adapter gets the item layout first and the header layout second, together with the
        // shared list.
        mFuwuAdapter = new FuwuAdapter(R.layout.fuwu_item_content, R.layout.fuwu_item_head, mData);
        mRvData.setAdapter(mFuwuAdapter);
        //禁止加载更多
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // `isLoad` is inherited; the request runs only while it is false.
        if (!isLoad) {
            mStatusView.showLoading();
            requestData();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        mFuwuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads by adapter position directly, which works because `mData` is the adapter's own
            // backing list.
            FuwuSection fuwuSection = mData.get(position);
            // Header sections have no link, so taps on them do nothing.
            if (!fuwuSection.isHeader)
                startActivity(new Intent(getActivity(), WebviewActivity2.class)
                        .putExtra("url", fuwuSection.t.getLinkurl())
                        .putExtra("title", fuwuSection.t.getTitle())
                        .putExtra("isCanShare", false));
        });
    }


    @Override
    protected void requestData() {
        // No page arguments are sent: the whole catalogue arrives in one response.
        Call<FuwuList> call = RetrofitApi.getService(HanShanApi.class).getFuWu();
        call.enqueue(new Callback<FuwuList>() {
            @Override
            public void onResponse(Call<FuwuList> call, Response<FuwuList> response) {
                FuwuList fuwuList = response.body();
                if (fuwuList != null) {
                    // Clearing on a refresh keeps the sections from appearing twice after a
                    // pull-to-refresh.
                    if (isRefresh) {
                        mData.clear();
                    }

                    // Groups are appended top list, slide list, then the third list, each skipped
                    // when absent; with 3 and 4 items and the third absent, `mData` holds 9
                    // entries: header, 3 items, header, 4 items.
                    if (fuwuList.getTopNewslist() != null) {
                        mData.add(new FuwuSection(true, fuwuList.getTopNewslist().getTitle()));
                        for (Fuwu fuwu : fuwuList.getTopNewslist().getLiveList()) {
                            mData.add(new FuwuSection(fuwu));
                        }
                    }

                    if (fuwuList.getHeadSlideNews() != null) {
                        mData.add(new FuwuSection(true, fuwuList.getHeadSlideNews().getTitle()));
                        for (Fuwu fuwu : fuwuList.getHeadSlideNews().getLiveList()) {
                            mData.add(new FuwuSection(fuwu));
                        }
                    }

                    if (fuwuList.getNewxmlbList() != null) {
                        mData.add(new FuwuSection(true, fuwuList.getNewxmlbList().getTitle()));
                        for (Fuwu fuwu : fuwuList.getNewxmlbList().getLiveList()) {
                            mData.add(new FuwuSection(fuwu));
                        }
                    }
                    // The list is changed in place, so the adapter has to be told about the new
                    // contents.
                    mFuwuAdapter.notifyDataSetChanged();
                    mStatusView.showContent();
                } else {
                    // A null body, such as one from a non-2xx response, shows the error state and
                    // leaves the old sections in place.
                    mStatusView.showError();
                }
                onRefreshAndLoadComplete();
            }

            @Override
            public void onFailure(Call<FuwuList> call, Throwable t) {
                // The view call is wrapped so an exception there is only printed and the refresh
                // still completes.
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
