/*
 * Paged list screen whose endpoint url and title arrive as Intent extras. initData creates list
 * and adapter and sends the first request; initClick reads adapter, so it needs initData to have
 * run first. requestData sends url, the stored userId and the inherited page and pageSize. It
 * appends the returned rslist items to list, clearing list first on refresh, and updates the
 * inherited total. It then switches mStatusView between content, empty, error and no-network. Both
 * callbacks end with onRefreshAndLoadComplete, so the refresh or load-more state is closed on
 * success and on failure.
 */
package com.briravio.hanshan.module.activity;

import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.Dmhs_adapter;
import com.briravio.hanshan.module.entity.Dmhs_info;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 大美含山
 */
public class Activity_dmhs extends BaseListActivity {

    private Dmhs_adapter adapter;
    /**
     * Mutated by requestData and read by position in the click handler, so both must see the same
     * rows.
     */
    private List<Dmhs_info.TRslist> list;
    private String title;
    /**
     * Endpoint passed to HanShanApi.load; stays null when the Intent carries no extras.
     */
    private String url;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar by the status bar height so its content sits below the status bar, then
        // switches to dark status bar icons.
        int height = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }
        mTvTitle.setText(title);
    }

    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();
        adapter = new Dmhs_adapter(R.layout.item_recycle_dmhs, list);
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setAdapter(adapter);
        mStatusView.showLoading();
        requestData();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Reads the tapped row from list by position and forwards its url, thumbnail, note and
        // title to the web page screen.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(mContext, WebviewActivity2.class)
                .putExtra("url", list.get(position).getUrl())
                .putExtra("img", list.get(position).getThumb())
                .putExtra("note", list.get(position).getNote())
                .putExtra("title", list.get(position).getTitle())));
    }

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if (response != null) {
                    LogUtils.d("大美含山＝＝＝＝＝", response);
                    // On refresh the old rows are dropped before this page is appended; on
                    // load-more the page is added after the existing rows.
                    if (isRefresh) {
                        list.clear();
                    }

                    try {
                        if (response.containsKey("content")) {
                            JSONObject content = response.getJSONObject("content");
                            // The whole content object is parsed only when an rslist is present.
                            // Otherwise list keeps what it had, which after a refresh means empty,
                            // and the empty view can show.
                            if (content.getString("rslist") != null) {
                                Dmhs_info info = JSON.parseObject(content.toString(), Dmhs_info.class);
                                if (info.getRslist() != null && info.getRslist().size() > 0) {
                                    list.addAll(info.getRslist());
                                }
                                // total is inherited from the base class; it keeps its last value
                                // when the server omits it.
                                if (info.getTotal() != null) {
                                    total = info.getTotal();
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The status follows the adapter's row count after this page, e.g. a
                        // refresh that returns no rows shows the empty view.
                        if (adapter.getData().size() > 0) {
                            mStatusView.showContent();
                        } else {
                            mStatusView.showEmpty();
                        }
                        if (isRefresh) {
                            // After a refresh, list is handed to the adapter again as its data.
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
                // The no-network view is shown only when a message is present; a null message
                // leaves the status view unchanged.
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
