/*
 * Shows the followed-columns feed. It uses the same paged load-and-type flow as ChildNewsFragment,
 * but a refresh adds a single type 8 row holding the followed columns instead of banners and ads.
 * onCreate also subscribes to two LiveEventBus channels bound to this fragment's lifecycle, so
 * "REFRESH_USER" and "refresh_matrix" posts trigger refresh(). Tapping a news row records it
 * through DbUtil, redraws that row and opens it in a viewer chosen by its links.
 */
package com.briravio.hanshan.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.ListFragment;
import com.briravio.hanshan.module.activity.NewsDetailsActivity3;
import com.briravio.hanshan.module.activity.PlayVideoActivity;
import com.briravio.hanshan.module.activity.WebviewActivity2;
import com.briravio.hanshan.module.adapter.FocusNewAdapter;
import com.briravio.hanshan.module.entity.HomeNewsEntity;
import com.briravio.hanshan.module.entity.HomeNewsPagerResult;
import com.briravio.hanshan.module.entity.NewsBean;
import com.briravio.hanshan.module.entity.RefreshMatrix;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.DbUtil;
import com.briravio.hanshan.utils.SpUtils;
import com.briravio.hanshan.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 *============================
 *            我的关注的新闻子分类
 *============================
 */
public class FocusFragment extends ListFragment {
    private HomeNewsPagerResult mHomeNewResult;
    private FocusNewAdapter mAdapter;
    private List<HomeNewsEntity> homeNewEntities=new ArrayList<>();
    private String url;
    private DbUtil dbUtil;

    public static FocusFragment newInstance(String url) {
        FocusFragment focusFragment = new FocusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        focusFragment.setArguments(bundle);
        return focusFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url=getArguments().getString("url");
        dbUtil=new DbUtil(mContext);
        // Both observers ignore their payload, so any post, whatever its value, leads to a full
        // refresh.
        LiveEventBus.get("REFRESH_USER", Boolean.class).observe(this, new Observer<Boolean>() {//监听登录和退出事件
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                refresh();
            }
        });
        LiveEventBus.get("refresh_matrix", RefreshMatrix.class).observe(this, new Observer<RefreshMatrix>() {
            @Override
            public void onChanged(@Nullable RefreshMatrix refreshMatrix) {
                //订阅或关注状态更新后，刷新关注页面
                refresh();
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if(!isLoad){
            mStatusView.showLoading();
            requestData();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Retry from the status view posts 2 on "switch_tab" instead of refetching here.
        mStatusView.setOnRetryClickListener(v -> LiveEventBus.get("switch_tab").post(2));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The type 8 followed-columns row is skipped. Every other row carries a NewsBean,
            // which is saved through dbUtil and then redrawn with notifyItemChanged before the
            // viewer opens.
            if (mAdapter.getData().get(position).getType() != 8) {
                NewsBean newsBean = mAdapter.getData().get(position).getNews();
                dbUtil.insertNews(newsBean);
                mAdapter.notifyItemChanged(position);
                showDetails(newsBean);
            }
        });
    }

    private void showDetails(NewsBean newBean) {
        // Sets judegeproject to "1" on the bean before it is handed to any of the three viewers.
        newBean.setJudegeproject("1");
        // A non-empty linkerapp always goes to WebviewActivity2. Otherwise a bean without video
        // opens NewsDetailsActivity3 with the true flag, and one with video opens
        // PlayVideoActivity. Unlike the banner path in ChildNewsFragment there is no url check, so
        // every tap opens something.
        if (TextUtils.isEmpty(newBean.getLinkerapp())) {
            if (TextUtils.isEmpty(newBean.getVideo())) {
                NewsDetailsActivity3.actionStar(mContext,true, newBean);
            } else {
                PlayVideoActivity.actionStar(mContext, newBean);
            }
        } else {
            mContext.startActivity(new Intent(mContext, WebviewActivity2.class).putExtra("title", newBean.getTitle()).putExtra("url", newBean.getLinkerapp()));
        }
    }

    @Override
    protected void requestData() {
        String userId = SpUtils.getString("userId");
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(this.url,userId, page, pageSize);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                mHomeNewResult = JSON.parseObject(JSON.toJSONString(object), HomeNewsPagerResult.class);
                page = mHomeNewResult.getPageid();
                total = mHomeNewResult.getTotal();
                // Only a refresh clears the list and adds the followed-columns row, and only when
                // allfocu is non-empty. Load-more pages append news rows after the existing ones.
                if (isRefresh) {
                    homeNewEntities.clear();
                    if (mHomeNewResult.getAllfocu() != null && mHomeNewResult.getAllfocu().size() > 0) {
                        HomeNewsEntity homeNewsEntity = new HomeNewsEntity();
                        homeNewsEntity.setType(8);
                        homeNewsEntity.setFocuBeans(mHomeNewResult.getAllfocu());
                        homeNewEntities.add(homeNewsEntity);
                    }
                }
                if (mHomeNewResult != null && mHomeNewResult.getNewslist() != null && !mHomeNewResult.getNewslist().isEmpty()) {
                    for (NewsBean newsBean : mHomeNewResult.getNewslist()) {
                        int type;
                        // Same precedence as ChildNewsFragment: video 4, thumbnail 5, more than
                        // one picture 6, else 7.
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
                mStatusView.showContent();
                mAdapter.notifyDataSetChanged();
                onRefreshAndLoadComplete();
            }

            @Override
            protected void onFail(String errorMsg) {
                // Only these two exact server messages switch to the focus empty layout and skip
                // the base onFail. Any other text, even one differing by a single character, shows
                // the no-network state.
                if (errorMsg.equals("登录后可以看到关注的栏目每日更新") || errorMsg.equals("你还未关注任何栏目哦~")) {
                    mStatusView.showEmpty(R.layout.layout_focus_empty, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
                } else {
                    super.onFail(errorMsg);
                    mStatusView.showNoNetwork();
                }
                onRefreshAndLoadComplete();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new FocusNewAdapter(mContext,homeNewEntities);
        // setFocusOn("1") is applied before the adapter is attached, so the first bind already
        // sees it.
        mAdapter.setFocusOn("1");
        mRvData.setAdapter(mAdapter);
    }
}
