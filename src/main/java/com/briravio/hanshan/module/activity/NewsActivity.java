/*
 * Lists news items loaded from a URL passed in the launch intent, with the intent's title shown in
 * the bar. actionStar builds that intent; initView reads it, and requestData sends url, the stored
 * userId and the inherited paging fields to the load endpoint. Each returned bean is wrapped in a
 * NewEntity whose type depends on which media fields it has, and the page replaces or extends the
 * adapter's items.
 */
package com.briravio.hanshan.module.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.hanshan.base.BaseListActivity;
import com.briravio.hanshan.module.adapter.NewAdapter;
import com.briravio.hanshan.module.entity.NewEntity;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewsActivity extends BaseListActivity {

    private List<NewEntity> newEntitys=new ArrayList<>();
    private NewAdapter mAdapter;
    private String url;
    private String title;

    @Override
    protected void initView() {
        super.initView();
         // Both extras are put by actionStar; an intent without them leaves title and url null.
         title = getIntent().getStringExtra("title");
         url = getIntent().getStringExtra("url");
         mTvTitle.setText(title);
        mAdapter = new NewAdapter(mContext, newEntitys);
        mRvData.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mStatusView.showLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url,userId, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // Items arrive as a JSON string under content.rslist, and the total under
                // content.total.
                List<NewsBean> newsBeans = JSON.parseArray(object.getJSONObject("content").getString("rslist"), NewsBean.class);
                List<NewEntity> newEntitys = new ArrayList<>();
                total = object.getJSONObject("content").getInteger("total");
                // The checks run in order, so the first match wins: a bean with a thumb and three
                // pictures gets 5, and one with no video, no thumb and a single picture gets 7.
                for (NewsBean bean : newsBeans) {
                    int type;
                    if (!TextUtils.isEmpty(bean.getVideo())) {
                        type = 4;
                    } else if (!TextUtils.isEmpty(bean.getThumb())) {
                        type = 5;
                    } else if (bean.getPictures() != null && bean.getPictures().size() > 1) {
                        type = 6;
                    } else {
                        type = 7;
                    }
                    newEntitys.add(new NewEntity(type, bean));
                }
                // An empty page shows the empty state and leaves earlier items in the adapter.
                if(newEntitys.size()==0){
                    mStatusView.showEmpty();
                }else{
                    mStatusView.showContent();
                    if (isRefresh) {
                        mAdapter.setNewData(newEntitys);
                    } else {
                        mAdapter.addData(newEntitys);
                    }
                }

                mAdapter.notifyDataSetChanged();
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                mStatusView.showError();
                // Called after the error state so the refresh or load-more indicator stops on
                // failure too.
                onRefreshAndLoadComplete();
            }
        });
    }

    public static void actionStar(Context mContext,String title,String url){
        Intent intent = new Intent(mContext, NewsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
}
