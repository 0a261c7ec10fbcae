/*
 * Shows one news sub-category as a paged list with an optional banner header. newInstance stores
 * the feed url in the arguments and onCreate reads it back. lazyLoad then triggers requestData,
 * which fetches a page using the base class's page and pageSize, overwrites those counters from
 * the response and fills the shared homeNewEntities list. A refresh rebuilds the section rows and
 * banner before news rows are appended, while a later page only appends news rows.
 */
package com.briravio.hanshan.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.module.activity.NewsDetailsActivity3;
import com.briravio.hanshan.module.activity.PlayVideoActivity;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.adapter.BannerAdapter;
import com.briravio.hanshan.module.adapter.HomeNewAdapter;
import com.briravio.hanshan.module.entity.HomeNewsEntity;
import com.briravio.hanshan.module.entity.HomeNewsPagerResult;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.view.RollPagerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
*============================
*            新闻子分类
*============================
*/
public class ChildNewsFragment extends ListFragment {
    private HomeNewsPagerResult mHomeNewResult;
    private HomeNewAdapter mAdapter;
    private List<HomeNewsEntity> homeNewEntities=new ArrayList<>();
    private String url;
    private RollPagerView mRollPagerView;
    /**
     * Bottom ad row held aside during a refresh so it can be spliced in after the news rows. It is
     * reset to null at the start of each refresh.
     */
    private HomeNewsEntity fifthAdNewsEntity;

    /**
     * Packs url into the arguments Bundle. onCreate reads "url" back, so creating the fragment any
     * other way leaves getArguments() null there.
     */
    public static ChildNewsFragment newInstance(String url) {
        ChildNewsFragment childNewsFragment = new ChildNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        childNewsFragment.setArguments(bundle);
        return childNewsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url=getArguments().getString("url");
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Starts the first fetch only when the base class's isLoad flag is false, and shows the
        // loading state before the request.
        if(!isLoad){
            mStatusView.showLoading();
            requestData();
        }
    }
    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(this.url, userId, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                LogUtils.d(object.toJSONString());
                // The JSONObject is serialized back to text and parsed into HomeNewsPagerResult
                // with fastjson, so the typed getters below can be used.
                mHomeNewResult = JSON.parseObject(JSON.toJSONString(object), HomeNewsPagerResult.class);
                LogUtils.d(mHomeNewResult);
                // page and total are replaced with the server's values, so the next load-more call
                // starts from whatever pageid the response reports.
                page = mHomeNewResult.getPageid();
                total = mHomeNewResult.getTotal();
                // On refresh the list is cleared and rebuilt in this order: banner header, type 1
                // project row, one type 2 row per recommended item, then a type 3 ad row.
                // Load-more pages skip this block.
                if (isRefresh) {
                    homeNewEntities.clear();
                    fifthAdNewsEntity = null;
                    if (mHomeNewResult.getHds_list() != null && mHomeNewResult.getHds_list().size() > 0) {
                        initBanner();
                    }
                    if (mHomeNewResult.getIndexProject_list() != null && mHomeNewResult.getIndexProject_list().size() > 0) {
                        homeNewEntities.add(new HomeNewsEntity(1,mHomeNewResult.getIndexProject_list(),null,null,null));
                    }
                    if (mHomeNewResult.getRecommendArraytw() != null && mHomeNewResult.getRecommendArraytw().size() > 0) {
                        for (NewsBean newsBean : mHomeNewResult.getRecommendArraytw()) {
                            homeNewEntities.add(new HomeNewsEntity(2,null,newsBean,null,null));
                        }
                    }
                    //广告栏
                    if (mHomeNewResult.getAppadsindex() != null && mHomeNewResult.getAppadsindex().size() > 0) {
                        homeNewEntities.add(new HomeNewsEntity(3,null,null,mHomeNewResult.getAppadsindex(),null));
                    }

                    if(mHomeNewResult.getNewsbottom_list_arr()!=null&&mHomeNewResult.getNewsbottom_list_arr().size()>0){
                        fifthAdNewsEntity= new HomeNewsEntity(3,null,null,mHomeNewResult.getNewsbottom_list_arr(),null);
                    }
                }
                // Count of rows before this page's news rows, used to place the held ad relative
                // to the page's first news item.
                int outSize = homeNewEntities.size();
                if (mHomeNewResult != null && mHomeNewResult.getNewslist() != null && !mHomeNewResult.getNewslist().isEmpty()) {
                    for (NewsBean newsBean : mHomeNewResult.getNewslist()) {
                        int type;
                        // Row type goes by precedence: a video wins (4), else a thumbnail (5),
                        // else more than one picture (6), else plain (7). A news item with both a
                        // video and a thumb is type 4.
                        if (!TextUtils.isEmpty(newsBean.getVideo())) {
                            type = 4;
                        } else if (!TextUtils.isEmpty(newsBean.getThumb())) {
                            type = 5;
                        } else if (newsBean.getPictures() != null && newsBean.getPictures().size() > 1) {
                            type = 6;
                        } else {
                            type = 7;
                        }
                        homeNewEntities.add(new HomeNewsEntity(type,null,null,null,newsBean));
                    }
                }
                if(isRefresh&&fifthAdNewsEntity!=null){
                    //把广告放入指定位置
                    homeNewEntities.add(homeNewEntities.size()-outSize>5?outSize+5:homeNewEntities.size(),fifthAdNewsEntity);
                }

                mStatusView.showContent();
                mAdapter.notifyDataSetChanged();
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                // A failed request shows the no-network state after the base handling and still
                // ends the refresh or load-more indicator.
                super.onFail(errorMsg);
                mStatusView.showNoNetwork();
                onRefreshAndLoadComplete();

            }
        });
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
    }

    private void initBanner() {
        // Each refresh that carries banners inflates a fresh header view and replaces the
        // adapter's header through setHeaderView.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.banner_layout, null);
        mRollPagerView = headView.findViewById(R.id.banner);
        mRollPagerView.setFocusableInTouchMode(false);
        mRollPagerView.requestFocus();
        mRollPagerView.setPlayDelay(-1);
        // The pager and its clicks keep this refresh's banners; later responses may carry none.
        List<NewsBean> hdsList = mHomeNewResult.getHds_list();
        //设置适配器
        BannerAdapter bannerAdapter = new BannerAdapter(mContext, hdsList, mRollPagerView);
        //设置parentTouch
        mRollPagerView.setparentTouch(mRefreshLayout);

        mRollPagerView.setAdapter(bannerAdapter);
        mRollPagerView.setAnimationDurtion(2000);
        mRollPagerView.setHintPadding(0, 0, 0, 20);
        mRollPagerView.setOnItemClickListener(position -> {
            // position indexes hdsList directly. A banner with a linkerapp value opens
            // WebviewActivity2 with its title and that link. Otherwise a video goes to
            // PlayVideoActivity and a url goes to NewsDetailsActivity3, and a banner with neither
            // does nothing.
            NewsBean bannerBean=hdsList.get(position);
            if(TextUtils.isEmpty(bannerBean.getLinkerapp())){
                if (!TextUtils.isEmpty(bannerBean.getVideo())) {
                    PlayVideoActivity.actionStar(mContext, bannerBean);
                } else if(!TextUtils.isEmpty(bannerBean.getUrl())) {
                    NewsDetailsActivity3.actionStar(mContext, bannerBean);
                }
            }else{
                mContext.startActivity(new Intent(mContext, WebviewActivity2.class).putExtra("title", bannerBean.getTitle()).putExtra("url", bannerBean.getLinkerapp()));
            }
        });
        mAdapter.setHeaderView(headView);
    }

    @Override
    protected void initView() {
        super.initView();
        // requestData only mutates homeNewEntities in place and then calls notifyDataSetChanged.
        // This field must therefore keep pointing at the same list it gives the adapter here.
        mAdapter = new HomeNewAdapter(mContext,homeNewEntities);
        mRvData.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mRollPagerView stays null until a refresh brings banners, hence the null check; onPause
        // mirrors it.
        if(mRollPagerView!=null){
            mRollPagerView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mRollPagerView!=null){
            mRollPagerView.pause();
        }
    }

}
