/*
 * Shows a paged news feed as one adapter list of HomeEntity rows. requestData loads page 1 and
 * rebuilds the banner and top-column header rows plus the first news rows. loadMore appends later
 * pages as the user nears the end of the list. The two requests and the load-more listener share
 * pageId and total, and every failed load-more steps pageId back. xwyllist holds the page just
 * parsed until initNews turns each of its items into its own row.
 */
package com.briravio.hanshan.module.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseFragment;
import com.briravio.hanshan.module.adapter.HomeAdapter;
import com.briravio.hanshan.module.entity.HomeBean;
import com.briravio.hanshan.module.entity.HomeEntity;
import com.briravio.hanshan.utils.L;
import com.briravio.hanshan.view.BetterPtrFrameLayout;
import com.briravio.hanshan.view.MultipleStatusView;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_012 extends BaseFragment {


    @BindView(R.id.statusview_frag1)
    MultipleStatusView statusView;
    @BindView(R.id.recycleview_frag01)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_frag01)
    BetterPtrFrameLayout refresh;
    private HomeAdapter adapter;
    /**
     * This is the adapter's only backing list. It is emptied only when a page-1 response arrives.
     */
    private List<HomeEntity> homeEntities = new ArrayList<>();
    private List<HomeBean.BrowseNewsBean.RslistBean> xwyllist;
    /**
     * The 1-based number of the page last requested.
     */
    private int pageId = 1;
    /**
     * Set from each response's news total. The load-more listener compares it with pageId, so it
     * acts as a page count.
     */
    private int total;
    private boolean isAddADed = false;
    private Context mContext ;

    @Override
    protected int getLayout() {
        return R.layout.fragment_01;
    }


    @Override
    protected void initView() {
        super.initView();
        mContext = getActivity();
        statusView.showLoading();
        requestData();
    }

    @Override
    protected void initData() {
        super.initData();
        xwyllist = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new HomeAdapter(mContext, homeEntities);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void setClickListener() {
        super.setClickListener();

        refresh.setLastUpdateTimeRelateObject(this);
        refresh.disableWhenHorizontalMove(true);

        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes the success handler clear the rows and rebuild the
                // headers.
                pageId = 1;
                requestData();
            }
        });
        // Load-more fires once the list is within one item of its end.
        adapter.setPreLoadNumber(1);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Example: with total 3, load-more at pageId 2 raises it to 3 and fetches page 3.
                // The next trigger finds 3 >= 3 and ends load-more.
                if (pageId >= total) {
                    adapter.loadMoreEnd();
                } else {
                    // pageId is raised before the request, and every failure path of loadMore
                    // lowers it again.
                    pageId++;
                    loadMore();
                }
            }
        }, recyclerView);

        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                // A retry restarts from page 1, the same as pull-to-refresh.
                pageId = 1;
                requestData();
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {

        isAddADed = false;
        Map<String, String> map = new HashMap<>();
        // The parameters differ from loadMore's: this request adds tsindex=1 and names the page
        // key pageId.
        map.put("id", "yilantianxia");
        map.put("tsindex", "1");
        map.put("cate", "kuaixun");
        map.put("pageId", pageId + "");
        map.put("psize", "10");
        APP.getInstance().getMyOkHttp().post(getActivity(), "http://api.example/app/index.php?", map, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                if (response != null) {

                    // xwyllist only holds the page just received. initNews copies it into
                    // homeEntities. A response without a news list leaves it null.
                    if (xwyllist != null) xwyllist.clear();

                    L.d(response);
                    try {
                        HomeBean home = JSON.parseObject(response, HomeBean.class);
                        // Header rows are added before any news, so they sit at the top. Example:
                        // a banner, top columns and 10 news items give 12 rows, with the banner at
                        // index 0, the top columns at 1 and the news at 2 to 11.
                        if (pageId == 1) {
                            homeEntities.clear();

                            if (home.getModuleArray() != null) {
                                HomeEntity bannerEntity = new HomeEntity();
                                bannerEntity.setBannerlist(home.getModuleArray());
                                homeEntities.add(bannerEntity);
                            }
                            if ((home.getAdTopListNews()) != null)
                            {
                                HomeEntity lanmuEntity = new HomeEntity();
                                lanmuEntity.setLanmulist(home.getAdTopListNews());
                                homeEntities.add(lanmuEntity);
                            }
                        }

                        // When the reply has no news object, this line throws. The catch shows the
                        // error view even though the rows were already cleared and the headers
                        // re-added.
                        xwyllist = home.getBrowseNews().getRslist();
                        total = home.getBrowseNews().getTotal();

                        initNews();

                        adapter.notifyDataSetChanged();

                        // Any row, header or news, counts as content.
                        if (homeEntities.size() > 0) {
                            statusView.showContent();
                        } else {
                            statusView.showEmpty();
                        }

                        if (pageId == 1) {
                            refresh.refreshComplete();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } catch (Exception e) {
                        L.e(e.getMessage());
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        statusView.showError();
                        if (pageId == 1) {
                            refresh.refreshComplete();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // No-network is shown even when rows are already on screen, and the refresh header
                // is ended whatever the message.
                statusView.showNoNetwork();

                if (error_msg != null) {
                    showToast(error_msg);
                }
                refresh.refreshComplete();
            }
        });
    }


    /**
     * Appends one HomeEntity per item of xwyllist, in order, after the existing rows. It never
     * clears homeEntities and needs xwyllist to be non-null.
     */
    private void initNews() {
        int size = xwyllist.size();
        for (int i = 0; i < size; i++) {
            HomeEntity homeEntity = new HomeEntity();
            homeEntity.setNewBeans(xwyllist.get(i));
            homeEntities.add(homeEntity);

        }
    }


    /**
     * Fetches page pageId and appends its news rows. The load-more listener has already raised
     * pageId before calling this.
     */
    private void loadMore() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "yilantianxia");
        map.put("cate", "kuaixun");
        map.put("pageid", pageId + "");
        map.put("psize", "10");
        APP.getInstance().getMyOkHttp().post(getActivity(), "http://api.example/app/index.php?", map, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                if (response != null) {

                    if (xwyllist != null) xwyllist.clear();
                    L.d(response);
                    try {
                        // The reply is read as a generic JSON object rather than HomeBean, and the
                        // data is taken from content.rslist and content.total.
                        JSONObject resultObject = JSON.parseObject(response);
                        // A missing or non-"ok" status fails the load-more and returns, keeping the
                        // rows shown; pageId steps back so a retry asks for the same page.
                        if (resultObject.get("status") == null || !resultObject.getString("status").equals("ok")) {
                            pageId--;
                            adapter.loadMoreFail();
                            return;
                        }
                        String rslistStr = resultObject.getJSONObject("content").getString("rslist");
                        xwyllist = JSONObject.parseArray(rslistStr, HomeBean.BrowseNewsBean.RslistBean.class);
                        // total is refreshed on every page, so the listener's end check uses the
                        // latest value.
                        total = resultObject.getJSONObject("content").getInteger("total");
                        initNews();
                        adapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        L.e(e.getMessage());
                        e.printStackTrace();
                        // Stepping back lets the next trigger ask for the same page. Example: page
                        // 3 fails, pageId drops to 2, and the next load-more raises it to 3 again.
                        pageId--;
                        adapter.loadMoreFail();
                        return;
                    } catch (Exception e) {
                        L.e(e.getMessage());
                        e.printStackTrace();
                        pageId--;
                        adapter.loadMoreFail();
                        return;
                    }
                }
                // Also reached after a null response, which ends as complete.
                adapter.loadMoreComplete();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (error_msg != null) {
                    showToast(error_msg);
                }
                // A transport failure also steps pageId back, so the same page is requested on the
                // next load-more.
                pageId--;
                adapter.loadMoreFail();
            }
        });
    }

}
