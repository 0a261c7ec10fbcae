/*
 * Fragment form of the same paged list, built from fragment_list with a RecyclerView, a
 * SmartRefreshLayout and a status view, and without a top bar. Refresh, load-more and scrolling to
 * the end call refresh() or loadMore(), which update isRefresh and page and then call
 * requestData(), left empty for subclasses. A subclass must call onRefreshAndLoadComplete() when
 * each request ends. lazyLoad is empty here, so the first request only happens when a subclass
 * triggers it.
 */
package com.briravio.hanshan.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class ListFragment extends LazyLoadFragment {

    @BindView(R.id.rv_data)
    public RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    public MultipleStatusView mStatusView;

    /**
     * isLoadingMore guards the scroll trigger until onRefreshAndLoadComplete clears it on the
     * load-more path. isRefresh picks which spinner to finish.
     */
    protected Boolean isRefresh = true;
    protected Boolean isLoadingMore = false;
    protected Integer page = 1;
    protected Integer pageSize = 15;
    /**
     * loadMore compares page with total, so a subclass must set total from each response. With the
     * default 0, the first load-more ends at once.
     */
    protected Integer total = 0;
    protected Integer totalPage = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_list;
    }

    /**
     * Left empty: nothing is requested until a subclass overrides this or refresh() runs.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    protected void initView() {
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initClick() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        mRvData.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        if (manager instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                            //可见的item个数
                            int visibleCount = layoutManager.getChildCount();
                            //item的总个数
                            int itemCount = layoutManager.getItemCount();
                            //当前屏幕可见的第一个iteam的position
                            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            // Example: 6 visible children from position 9 of 15 items gives 15 >=
                            // 15, so it fires. An empty list reports position -1 and does not
                            // fire. Running loads or refreshes block it.
                            if ((visibleCount + firstVisiblePosition) >= itemCount && !isLoadingMore && !mRefreshLayout.isLoading() && !mRefreshLayout.isRefreshing()) {
                                //判断是否最后 Item 的逻辑
                                LogUtils.i("当前屏幕 可见的 Item 个数:" + visibleCount + ",Item总共的个:" + itemCount + ",当前屏幕 首个 可见的 Item 的position" + firstVisiblePosition);
                                isLoadingMore = true;
                                loadMore();
                                LogUtils.i("这是最后一个item啦,执行加载更多请求");
                            }
                        }
                    }
                });

        // Retry repeats the request for the current page without resetting it.
        mStatusView.setOnRetryClickListener(v -> {
            mStatusView.showLoading();
            requestData();
        });

    }

    public void refresh() {
        isRefresh = true;
        page = 1;
        requestData();
    }

    /**
     * When page passes total, it is left incremented and the spinner is closed with no-more-data
     * set, without calling requestData.
     */
    public void loadMore() {
        isRefresh = false;
        page++;
        if (page > total) {
            mRefreshLayout.setNoMoreData(true);
            onRefreshAndLoadComplete();
        } else {
            requestData();
        }
    }

    /**
     * Hook that subclasses override to fetch the page for the current page value.
     */
    protected void requestData() {}

    /**
     * A subclass must call this after every request, success or failure. Otherwise the spinner
     * keeps spinning, and on the load-more path isLoadingMore stays true and blocks further scroll
     * loading.
     */
    protected void onRefreshAndLoadComplete() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
            isLoadingMore = false;
        }
    }
}
