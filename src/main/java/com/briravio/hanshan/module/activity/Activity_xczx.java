/*
 * Paged list screen that loads from the url extra with the user id, page and pageSize, fills the
 * adapter's list, and opens a tapped item's url, thumb, note and title in WebviewActivity2. Unlike
 * the other lists it parses the content string straight into Xczx_info without first testing for
 * rslist. Any failure shows the error view rather than a no-network view.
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
import com.briravio.hanshan.module.adapter.Xczx_adapter;
import com.briravio.hanshan.module.entity.Xczx_info;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class Activity_xczx extends BaseListActivity {
    private String title;
    private String url;
    private Xczx_adapter adapter;
    private List<Xczx_info.TRslist> list;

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
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }
        mTvTitle.setText(title);
    }

    @Override
    protected void initData() {
        super.initData();
        list = new ArrayList<>();
        mStatusView.showLoading();
        adapter = new Xczx_adapter(R.layout.item_listview_common, list);
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setAdapter(adapter);
        mStatusView.showLoading();
        requestData();
        // Positions index the list shared with the adapter, so a tap after a refresh reads the
        // refreshed rows.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            startActivity(new Intent(mContext, WebviewActivity2.class)
                    .putExtra("url", list.get(position).getUrl()).
                            putExtra("img", list.get(position).getThumb())
                    .putExtra("note", list.get(position).getNote())
                    .putExtra("title", list.get(position).getTitle()));
        });
    }

    /**
     * Adds nothing; item clicks are set in initData.
     */
    @Override
    protected void initClick() {
        super.initClick();
    }

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, userId, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {

            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                    if (jsonObject != null) {
                        LogUtils.d("乡村振兴＝＝＝＝＝", jsonObject);
                            // Clearing happens before the try, so a parse error during a refresh
                            // leaves the list empty behind the error view.
                            if (isRefresh)
                                list.clear();
                            try {
                                if (jsonObject.containsKey("content")){
                                    // getString gives content as JSON text, which fastjson maps
                                    // onto Xczx_info. An object with no rslist adds no rows.
                                    Xczx_info xczx_info = JSON.parseObject(jsonObject.getString("content"), Xczx_info.class);
                                    if (xczx_info.getRslist()!=null&&xczx_info.getRslist().size()>0){
                                        list.addAll(xczx_info.getRslist());
                                    }

                                    // A missing total keeps the previous value.
                                    if (xczx_info.getTotal()!=null)
                                        total=xczx_info.getTotal();
                                }

                                adapter.notifyDataSetChanged();
                                // For example, an empty first page gives size 0 and the empty
                                // view, and a page of one row shows the content.
                                if (list.size()>0)
                                    mStatusView.showContent();
                                else
                                    mStatusView.showEmpty();


                                // On refresh the adapter is also handed the list again through
                                // setNewData.
                                if (isRefresh){
                                    adapter.setNewData(list);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                mStatusView.showError();
                            }
                    } else {
                        mStatusView.showError();
                    }
                    // Ends the refresh or load-more on every success path, including a null body.
                    onRefreshAndLoadComplete();

            }

            @Override
            protected void onFail(String errorMsg) {
                // A failure shows the error view, whose tap retries, and ends the refresh or
                // load-more.
                mStatusView.showError();
                onRefreshAndLoadComplete();
            }
        });

    }


}
