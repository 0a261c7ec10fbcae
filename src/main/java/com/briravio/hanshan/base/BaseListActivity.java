/*
 * Base screen for a paged list. It binds a top bar, a RecyclerView, a SmartRefreshLayout and a
 * status view from activity_list. Pull-to-refresh, the layout's load-more and scrolling to the
 * bottom are all turned into calls to refresh() or loadMore(). Both set the shared isRefresh and
 * page fields and then call requestData(), which is empty here and left to subclasses. The
 * subclass must call onRefreshAndLoadComplete() once a request ends, so the right spinner stops
 * and the isLoadingMore guard clears.
 */
package com.briravio.hanshan.base;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 包含智能刷新、切换布局状态的列表
 */
public class BaseListActivity extends BaseActivity {

    @BindView(R.id.ll_main_top_bar)
    public LinearLayout mLlTopBar;
    @BindView(R.id.ll_back)
    public LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.recycler_list)
    public RecyclerView mRvData;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statusview_list)
    public MultipleStatusView mStatusView;

    /**
     * isRefresh tells onRefreshAndLoadComplete which spinner to finish. isLoadingMore stops the
     * scroll listener from starting another loadMore while one is pending.
     */
    protected Boolean isRefresh = true;
    protected Boolean isLoadingMore = false;
    /**
     * page starts at 1 and refresh() resets it to 1. total is what loadMore compares page against,
     * so with the default 0 the first load-more (page 2 > 0) stops at once unless a subclass sets
     * total from a response.
     */
    protected Integer page = 1;
    protected Integer pageSize = 15;
    protected Integer total = 0;
    protected Integer totalPage = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Padding the top bar by the status bar height keeps its contents from being drawn under
        // the status bar.
        int statusBarHeight = UIUtil.getStatusBarHeight(mContext);
        mLlTopBar.setPadding(0, statusBarHeight, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        // 列表由 mRefreshLayout 刷新；布局里 ListActivity 的下拉框 refresh_list 关掉，ListActivity 自己再打开
        findViewById(R.id.refresh_list).setEnabled(false);
    }

    @Override
    protected void initClick() {
        mLlBack.setOnClickListener(v -> {
            finish();
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        // A second way to load more, besides the refresh layout's own footer, fired by scrolling
        // the list to its end.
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
                            // Fires once the last item is on screen: 5 visible children starting
                            // at position 10 of 15 items gives 15 >= 15. With an empty list the
                            // first visible position is -1, so nothing fires. The other checks
                            // skip it while a load or refresh is already running.
                            if ((visibleCount + firstVisiblePosition) >= itemCount && !isLoadingMore && !mRefreshLayout.isLoading() && !mRefreshLayout.isRefreshing()) {
                                //判断是否最后 Item 的逻辑
                                LogUtils.i("当前屏幕 可见的 Item 个数:"+visibleCount+",Item总共的个:"+itemCount+",当前屏幕 首个 可见的 Item 的position"+firstVisiblePosition);
                                isLoadingMore = true;
                                loadMore();
                                LogUtils.i("这是最后一个item啦,执行加载更多请求");
                            }
                        }
                    }
                });

        // Retry shows the loading view and asks for data again with page and isRefresh unchanged.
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

    public void loadMore() {
        isRefresh = false;
        page++;
        // Example: with total 3, page 3 becomes 4 and 4 > 3, so no-more-data is set and the
        // spinner is finished here instead of requesting. page stays at 4 in that case.
        if (page > total) {
            mRefreshLayout.setNoMoreData(true);
            onRefreshAndLoadComplete();
        } else {
            requestData();
        }
    }

    protected void requestData() {}

    /**
     * On the load-more path this also clears isLoadingMore, which lets the scroll trigger fire
     * again.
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
