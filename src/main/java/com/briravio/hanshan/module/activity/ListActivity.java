/*
 * Loads a paged list from the "url" extra into a RecyclerView, with pull-to-refresh, load-more and
 * a status view for loading, empty, error and no-network states. The first load, pull-to-refresh
 * and retry set isRefresh and call requestData, which starts again at page 1. Load-more clears
 * isRefresh and asks for the next page. The response handler reads isRefresh when the answer
 * arrives, so the two guards keep only one kind of request running at a time. Tapping a row opens
 * a video player or a web view, with the row's fields as extras.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.app.APP;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.adapter.List_adapter;
import com.briravio.hanshan.module.entity.Common_Info;
import com.briravio.hanshan.utils.L;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.view.MultipleStatusView;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.statusview_list)
    MultipleStatusView statusView;
    @BindView(R.id.refresh_list)
    PtrClassicFrameLayout refresh;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.ll_main_top_bar)
    LinearLayout ll_top_bar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Page number of the latest request: requestData sets it to 1 on a refresh and adds one
     * otherwise, and it is compared with total to find the last page.
     */
    private int pageid = 1;
    private List_adapter adapter;
    /**
     * The same list object is handed to List_adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<Common_Info.Trslist> list;
    /**
     * True means reset to page 1 and replace the rows; false means fetch the next page and append
     * to them.
     */
    private Boolean isRefresh = true;
    private String url;
    /**
     * Copied from the response and compared with pageid, so it counts pages; it stays 0 until a
     * response carries it.
     */
    private int total;
    private String key;
    private String ishow;
    private String title;

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar by the status bar height so its content sits below the status bar; a
        // 24-pixel status bar gives 24 pixels of top padding.
        int statusBarHeight = UIUtil.getStatusBarHeight(this);
        ll_top_bar.setPadding(0, statusBarHeight, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Extras are read only when the intent has a bundle, and any single extra may still be
        // null, so title and key are checked before use.
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            key = getIntent().getStringExtra("key");
            ishow = getIntent().getStringExtra("ishow");
        }
        if (title != null) {
            tv_title.setText(title);
        }
        // The list must exist before the adapter is built, because the adapter is given this same
        // instance.
        list = new ArrayList<>();
        statusView.showLoading();
        adapter = new List_adapter(R.layout.item_listview_common, list, ishow);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // isRefresh starts as true, so this first call asks for page 1.
        requestData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with a non-empty video opens VideoPlayActivity with its video, URL, note,
                // thumbnail, title and share URL; every other row opens WebviewActivity2 with its
                // URL, thumbnail, note and title.
                if (list.get(position).getVideo() != null && !list.get(position).getVideo().equals("")) {//视频
                        mContext.startActivity(new Intent(mContext, VideoPlayActivity.class).putExtra("video",
                                list.get(position).getVideo()).putExtra("url", list.get(position).getUrl()).putExtra("note", list.get(position).getNote())
                                .putExtra("img", list.get(position).getThumb()).putExtra("title", list.get(position).getTitle())
                                .putExtra("shareurl",list.get(position).getShareurl()));
                } else if (key != null && key.equals("video")) {
                    startActivity(new Intent(mContext, WebviewActivity2.class).putExtra("url", list.get(position).getUrl()).putExtra("img", list.get(position).getThumb())
                            .putExtra("note", list.get(position).getNote()).putExtra("title", list.get(position).getTitle()));
                } else {
                    startActivity(new Intent(mContext, WebviewActivity2.class).putExtra("url", list.get(position).getUrl()).putExtra("img", list.get(position).getThumb())
                            .putExtra("note", list.get(position).getNote()).putExtra("title", list.get(position).getTitle()));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // activity_list 也是 BaseListActivity 的布局：关掉它的刷新，用这里的下拉刷新
        findViewById(R.id.refresh_layout).setEnabled(false);
        refresh.setEnabled(true);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 下拉刷新
        refresh.setLastUpdateTimeRelateObject(this);
        refresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                isRefresh = true;
                requestData();
            }

            // Blocking a pull while a load-more is pending keeps isRefresh from flipping under
            // that request, whose response reads the flag to choose between appending and
            // replacing.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (adapter != null && adapter.isLoading()) { // 加载更多的时候不能下拉刷新
                    return false;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
        // Load-more fires when the list is scrolled to within one item of its end.
        adapter.setPreLoadNumber(1);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the last page is reached, no request is sent and the footer shows the end
                // state. While a pull-to-refresh is running nothing is sent either; its answer
                // resets the footer.
                if (pageid >= total) {
                    adapter.loadMoreEnd(true);
                } else if (!refresh.isRefreshing()) {
                    isRefresh = false;
                    requestData();
                }
            }
        }, recyclerView);

        // Retry from the error or no-network view starts again at page 1 and shows loading first.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                statusView.showLoading();
                requestData();
            }
        });
    }

    /**
     * pageid changes before the post, so the response handler sees the page just requested. For
     * example, a load-more with pageid 2 sends pageid=3 and psize=10.
     */
    private void requestData() {
        Map<String, String> params = new HashMap<>();
        if (isRefresh) {
            pageid = 1;
        } else {
            pageid++;
        }
        params.put("pageid", pageid + "");
        params.put("psize", "10");
        APP.getInstance().getMyOkHttp().post(url, params, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (response != null) {
                    L.d("乡村振兴＝＝＝＝＝", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only an "ok" status changes the list; with any other status the rows
                        // stay as they were, but the adapter is still notified and the status view
                        // is still set.
                        if (jsonObject.getString("status").equals("ok")) {
                            Common_Info info = JSON.parseObject(jsonObject.getString("content"), Common_Info.class);
                            // Old rows are dropped only once a good answer has arrived, so a
                            // refresh that fails keeps them.
                            if (isRefresh) {
                                list.clear();
                            }
                            // If the rows are missing or empty, nothing is added, so a refresh
                            // with no rows leaves the list empty and shows the empty view.
                            if (info.getRslist() != null && info.getRslist().size() > 0) {
                                list.addAll(info.getRslist());
                            }
                            if (info.getTotal() != null) {
                                total = info.getTotal();
                                adapter.loadMoreEnd(pageid >= total);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The status view follows the list size after the update: a load-more that
                        // returns no rows still shows content, because the earlier rows remain.
                        if (list.size() > 0) {
                            statusView.showContent();
                        } else {
                            statusView.showEmpty();
                        }
                        if (isRefresh) {
                            refresh.refreshComplete();
                            adapter.setNewData(list);
                        } else {
                            adapter.loadMoreComplete();
                        }

                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks a status or content field, ends
                        // here in the error view.
                        e.printStackTrace();
                        statusView.showError();
                        if (isRefresh) {
                            refresh.refreshComplete();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                } else {
                    statusView.showError();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The indicators end and the no-network view appears only when the failure carries
                // a message.
                if (error_msg != null) {
                    if (isRefresh) {
                        refresh.refreshComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                    try {
                        statusView.showNoNetwork();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
