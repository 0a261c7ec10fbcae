/*
 * Loads a paged list from a URL given in the launching intent and opens each tapped row in either
 * a web page screen or a video player. initView reads the url, title, key and ishow extras and
 * attaches an adapter that starts empty. initData and the paging inherited from BaseListActivity
 * call requestData, which parses the response's "content" string into Common_Info and sets or
 * appends its rows depending on isRefresh. Each request callback ends with
 * onRefreshAndLoadComplete so the refresh or load-more indicator stops.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.List_adapter;
import com.briravio.hanshan.module.entity.Common_Info;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.StringUtils;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CommonListActivity extends BaseListActivity {
    private List_adapter adapter;
    private List<Common_Info.Trslist> list;
    /**
     * All are read from intent extras and stay null when the intent carries no extras.
     */
    private String url, title, key;
    /**
     * Taken from the "ishow" extra and handed to the adapter unchanged.
     */
    private String isShow;

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int statusBarHeight = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, statusBarHeight, 0, 0);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            key = getIntent().getStringExtra("key");
            isShow = getIntent().getStringExtra("ishow");
        }
        // A null title keeps the layout's default title text.
        if (title != null) {
            mTvTitle.setText(title);
        }
        list = new ArrayList<>();
        // The adapter starts with an empty list; rows arrive only through setNewData or addData in
        // requestData.
        adapter = new List_adapter(R.layout.item_listview_common, list, isShow);
        mRvData.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mStatusView.showLoading();

        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The lambda's adapter parameter hides the field; the row is read from that adapter's
        // current data at the tapped position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Common_Info.Trslist trsBean = (Common_Info.Trslist) adapter.getData().get(position);
            // Items without a video open a web page: WebviewActivity2 when key is "video",
            // otherwise WebviewActivity2 with url, or linkurl when url is empty. Items with a
            // video open the player.
            if (trsBean.getVideo() == null || trsBean.getVideo().equals("")) {
                // In the "video" case the row's url is passed as it is, even when empty.
                if (key != null && key.equals("video")) {
                    startActivity(new Intent(mContext, WebviewActivity2.class)
                            .putExtra("url", trsBean.getUrl())
                            .putExtra("img", trsBean.getThumb())
                            .putExtra("note", trsBean.getNote())
                            .putExtra("title", trsBean.getTitle()));
                } else {
                    // Falls back to linkurl only when url is empty; e.g. url "" with a non-empty
                    // linkurl opens the linkurl.
                    startActivity(new Intent(mContext, WebviewActivity2.class)
                            .putExtra("url", !StringUtils.isEmpty(trsBean.getUrl()) ? trsBean.getUrl() : trsBean.getLinkurl())
                            .putExtra("img", trsBean.getThumb())
                            .putExtra("note", trsBean.getNote())
                            .putExtra("title", trsBean.getTitle()));
                }

            } else {
                // Only the player gets the share URL, alongside the video, page url, note, thumb
                // and title.
                mContext.startActivity(new Intent(mContext, VideoPlayActivity.class)
                        .putExtra("video", trsBean.getVideo())
                        .putExtra("url", trsBean.getUrl())
                        .putExtra("note", trsBean.getNote())
                        .putExtra("img", trsBean.getThumb())
                        .putExtra("title", trsBean.getTitle())
                        .putExtra("shareurl", trsBean.getShareurl()));
            }
        });
    }

    @Override
    protected void requestData() {
        // Sent even when empty, so a list can load for a user who is not logged in.
        String userId = SpUtils.getString("userId");
        // url comes from the launching intent, while page and pageSize are the inherited paging
        // state.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId, page,pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                // A response without "content" leaves the list and status view unchanged, but the
                // indicators are still stopped below.
                if (response.containsKey("content")) {
                    // The content value is read as a string and parsed again into Common_Info.
                    Common_Info common_info = JSON.parseObject(response.getString("content"), Common_Info.class);
                    // A null or empty row list shows the empty view in either mode and leaves the
                    // adapter data unchanged.
                    if (common_info.getRslist() != null && common_info.getRslist().size() > 0) {
                        mStatusView.showContent();
                        // A refresh replaces all rows; a load-more appends the page after the
                        // current ones.
                        if (isRefresh) {
                            adapter.setNewData(common_info.getRslist());
                        } else {
                            adapter.addData(common_info.getRslist());
                        }
                    } else {
                        mStatusView.showEmpty();
                    }
                    // total is only updated when the response supplies it; otherwise the earlier
                    // value is kept.
                    if (common_info.getTotal() != null) {
                        total = common_info.getTotal();
                    }
                }
                onRefreshAndLoadComplete();
            }
            @Override
            protected void onFail(String errorMsg) {
                // Guarded so an exception from the status view cannot skip stopping the
                // indicators.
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
