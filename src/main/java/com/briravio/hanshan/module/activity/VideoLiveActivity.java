/*
 * Plays live channels chosen from a two-column grid, with an advertising banner below. initData
 * creates the shared lists and the adapter, shows the loading state, and fires two independent
 * Retrofit requests, one for channels and one for ads. The channel reply refills list and loads
 * the first channel's link into the player without starting it. It then switches the status view
 * to content, empty or error. The ad reply fills adlist and either starts the banner or hides the
 * ad container. Tapping a grid cell switches playback to that channel, and the retry button
 * repeats both requests.
 */
package com.briravio.hanshan.module.activity;

import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.adapter.ZhiBo_adapter;
import com.briravio.hanshan.module.entity.Dsad_info;
import com.briravio.hanshan.module.entity.ZhiBo_Info;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.utils.GlideImageLoader;
import com.briravio.hanshan.view.MultipleStatusView;
import com.briravio.hanshan.view.StandardVideoController;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VideoLiveActivity extends BaseActivity {

    @BindView(R.id.statu_live)
    MultipleStatusView statusView;
    @BindView(R.id.video_player)
    VideoView zb_player;
    @BindView(R.id.recycle_zb)
    RecyclerView recyclerView;
    @BindView(R.id.ad_videolive)
    RelativeLayout ad_videolive;

    @BindView(R.id.banner_ad2)
    Banner banner;


    private String url;
    private List<ZhiBo_Info.Trslist> list;
    private List<Dsad_info> adlist;
    private ZhiBo_adapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_live;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        // url stays null when the intent carries no extras.
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
        }
        // The controller is switched to live mode before it is attached. Its thumbnail view then
        // receives a fixed cover image.
        StandardVideoController controller = new StandardVideoController(this);
        controller.setLive();
        zb_player.setVideoController(controller);
        //设置视频封面图片
        Glide.with(this).load(R.mipmap.img_zb_bc).into(controller.getThumb());

    }

    @Override
    protected void initClick() {
        super.initClick();
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            requestData();
            requestAd();
        });

        // initClick uses adapter, which only initData creates, so initData must already have run.
        // The old stream is released before the new link is set. position indexes list, the same
        // list the adapter displays.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            zb_player.release();
            zb_player.setUrl(list.get(position).getZhibolink());
            zb_player.start();
            zb_player.setScreenScale(VideoView.SCREEN_SCALE_4_3);

        });
    }

    @Override
    protected void initData() {
        // The adapter keeps this exact list instance, and requestData mutates it in place before
        // calling notifyDataSetChanged, so the field must not be reassigned.
        list = new ArrayList<>();
        adlist = new ArrayList<>();
        statusView.showLoading();
        adapter = new ZhiBo_adapter(R.layout.item_gridview_zhibo, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        requestData();
        requestAd();
        banner.setFocusableInTouchMode(false);
        banner.requestFocus();
    }

    /**
     * Collects each ad's thumb path in adlist order, then configures the banner with no indicator,
     * Glide loading, auto-play and a 3500 ms delay. start() is called last so that it uses all of
     * these settings. Every successful ad reply that carries ads runs this again.
     */
    private void loadpics() {
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < adlist.size(); i++) {
            String path = adlist.get(i).getThumb();
            mlist.add(path);
        }
        //轮播图资源加载
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(mlist);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3500);
        banner.setIndicatorGravity(BannerConfig.CENTER);



        banner.start();
    }

    /**
     * @describe 请求直播视频
     */
    private void requestData() {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).load(url, null);
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if (response != null) {
                    LogUtils.d(response);
                    // Clearing first makes a retry replace the channels rather than append to
                    // them.
                    list.clear();
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.containsKey("content")) {
                            // The "content" value is a JSON string parsed into ZhiBo_Info, and its
                            // channel list is copied only when it is non-empty.
                            ZhiBo_Info zhiBo_Info = JSON.parseObject(json.getString("content"), ZhiBo_Info.class);
                            if (zhiBo_Info.getRslist() != null && zhiBo_Info.getRslist().size() > 0) {
                                list.addAll(zhiBo_Info.getRslist());
                            }
                        }
                        // The first channel becomes the player's source, with 4:3 scaling, but
                        // start() is not called here.
                        if (list.size() > 0 && list.get(0).getZhibolink() != null) {
                            zb_player.setUrl(list.get(0).getZhibolink());
                            zb_player.setScreenScale(VideoView.SCREEN_SCALE_4_3);
                        }

                        adapter.notifyDataSetChanged();
                        // A reply without channels shows the empty state. A parse exception shows
                        // the error state, and so does a null reply.
                        if (list.size() > 0) {
                            statusView.showContent();
                        } else {
                            statusView.showEmpty();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        statusView.showError();
                    }
                } else {
                    statusView.showError();
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                super.onFail(errorMsg);
                try {
                    statusView.showNoNetwork();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /***
     * @describe 获取电视直播页面底部广告
     */

    private void requestAd() {
        // Fetches the ads shown at the bottom of the page. Failures are only logged, so the ad
        // container keeps its layout state.
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).getTvAd();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if (response != null) {
                    LogUtils.d("电视下方广告====", response);
                    try {
                        if (response.containsKey("content")) {
                            List<Dsad_info> dsad_info = JSON.parseArray(response.getString("content"), Dsad_info.class);
                            // adlist is replaced only by a non-empty array. If a first reply gives
                            // 3 ads and a retry gives none, the 3 stay and the banner is rebuilt
                            // from them.
                            if (dsad_info != null && dsad_info.size() > 0) {
                                adlist.clear();
                                adlist.addAll(dsad_info);
                            }
                        }
                        if (adlist != null && adlist.size() > 0) {
                            loadpics();
                        } else {
                            // With no ads at all, the whole container is hidden instead of showing
                            // an empty banner.
                            ad_videolive.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                LogUtils.d("电视广告下方返回错误======" + errorMsg);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The immersion bar is re-initialised only on return to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImmersionBar.with(this).init();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player returns true it has handled back itself, and the activity stays open.
        if (!zb_player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        zb_player.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the activity is destroyed.
        zb_player.release();
        zb_player.stopPlayback();
    }
}
