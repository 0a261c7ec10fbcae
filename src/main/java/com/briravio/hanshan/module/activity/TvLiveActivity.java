/*
 * Shows a TV channel screen with a video player, two channel grids and an ad banner. initData puts
 * the status view into loading and fires requestData and requestAd without waiting for either.
 * requestData replaces the two channel lists, pushes them into their adapters, preloads the first
 * live link and picks the content, empty or error view, while requestAd fills the shared adlist
 * and builds the banner or hides its area. Taps on the first grid branch on each item's
 * projectmarker to a radio screen, a tab switch event or in-place playback; taps on the second
 * open NewsActivity. Lifecycle callbacks pause, resume and finally release the player.
 */
package com.briravio.hanshan.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.module.adapter.TvChannelAdapter;
import com.briravio.hanshan.module.entity.Dsad_info;
import com.briravio.hanshan.module.entity.TvChannelBean;
import com.briravio.hanshan.net.BaseCallBack;
import com.briravio.hanshan.net.HanShanApi;
import com.briravio.hanshan.net.RetrofitApi;
import com.briravio.hanshan.permissions.PermissionListener;
import com.briravio.hanshan.permissions.PermissionsUtil;
import com.briravio.hanshan.utils.GlideImageLoader;
import com.briravio.hanshan.utils.ToastUtils;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.view.MultipleStatusView;
import com.briravio.hanshan.view.StandardVideoController;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 电视直播
 */
public class TvLiveActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout mLlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ll_main_top_bar)
    LinearLayout mLlTopBar;

    /**
     * Switches between loading, content, empty, error and no-network views; its retry action
     * reruns both requests.
     */
    @BindView(R.id.status_live_frag3)
    MultipleStatusView mStatusView;

    @BindView(R.id.video_player)
    VideoView mVideoPlayer;
    @BindView(R.id.gv_data1)
    GridView mGridView1;
    @BindView(R.id.gv_data2)
    GridView mGridView2;

    @BindView(R.id.banner_ad2)
    Banner banner;
    @BindView(R.id.ad_frag3)
    RelativeLayout ad_frag3;

    /**
     * Each adapter gets its list at creation and again through setData after every successful
     * load, so it shows the same list the click handlers index by position.
     */
    private TvChannelAdapter mAdapter1;
    private TvChannelAdapter mAdapter2;

    /**
     * Stays null unless the intent carries a title extra.
     */
    public String title;
    private List<Dsad_info> adlist;

    /**
     * Start empty and are replaced, not refilled, by requestData, which is why the adapters are
     * handed the new lists there.
     */
    private List<TvChannelBean> zhiboList = new ArrayList<>();
    private List<TvChannelBean> tvColumnList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_tv_live;
    }


    @Override
    protected void initView() {
        // Title from the intent is optional; without it the title reads "电视频道".
        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
        }
        if (title != null) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("电视频道");
        }
        mVideoPlayer = findViewById(R.id.video_player);
        mAdapter1 = new TvChannelAdapter(mContext, zhiboList);
        mGridView1.setAdapter(mAdapter1);
        mAdapter2 = new TvChannelAdapter(mContext, tvColumnList);
        mGridView2.setAdapter(mAdapter2);
        // The controller is put into live mode before it is attached, and the player crops to fill
        // its area until a channel is loaded with 4:3 scaling.
        StandardVideoController controller = new StandardVideoController(mContext);
        controller.setLive();
        mVideoPlayer.setVideoController(controller);
        mVideoPlayer.setScreenScale(VideoView.SCREEN_SCALE_CENTER_CROP);
        mVideoPlayer.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);

        // The controller's thumbnail is filled with a bundled image through Glide.
        Glide.with(mContext).load(R.mipmap.img_zb_bc).into(controller.getThumb());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        int height = UIUtil.getStatusBarHeight(this);
        mLlTopBar.setPadding(0, height, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initClick() {
        // Registers the back button, the retry action and both grid taps; the second grid opens
        // NewsActivity.actionStar with the tapped column's title and data link.
        super.initClick();
        mLlBack.setOnClickListener(v -> finish());
        mStatusView.setOnRetryClickListener(v -> {
            // Retry shows loading again and reruns both requests; each callback then sets its own
            // view state.
            mStatusView.showLoading();
            requestData();
            requestAd();
        });
        //直播节目区
        mGridView1.setOnItemClickListener((parent, view, position, id) -> {
            TvChannelBean bean = zhiboList.get(position);
            // projectmarker "guangb" opens the radio screen, "xiangcahngzb" leaves this screen for
            // another tab, and any other value plays the item's link here.
            if (bean.getProjectmarker().equals("guangb")) {
                toRadio(bean);
            } else if (bean.getProjectmarker().equals("xiangcahngzb")) {
                // Posts the value 1 on switch_tab with a 500 ms delay, then finishes this
                // activity.
                LiveEventBus.get("switch_tab").postDelay(1, 500);
                finish();
            } else {
                // The current playback is released before the new URL is set; an empty link still
                // becomes the URL but only shows a toast instead of starting, and 4:3 scaling is
                // applied in both cases.
                mVideoPlayer.release();
                mVideoPlayer.setUrl(zhiboList.get(position).getZhibolinks());
                if (TextUtils.isEmpty(zhiboList.get(position).getZhibolinks())) {
                    ToastUtils.showToast("暂无节目");
                } else {
                    mVideoPlayer.start();
                }
                mVideoPlayer.setScreenScale(VideoView.SCREEN_SCALE_4_3);
            }
        });

        //栏目点播
        mGridView2.setOnItemClickListener((parent, view, position, id) -> NewsActivity.actionStar(mContext, tvColumnList.get(position).getTitle(), tvColumnList.get(position).getDatalinker()));

    }

    private void toRadio(TvChannelBean bean) {
        // Both audio permissions must be granted before Activity_radio opens with the channel
        // title and link as extras and a slide-in animation; on denial nothing happens.
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                mContext.startActivity(new Intent(mContext, Activity_radio.class)
                        .putExtra("title", bean.getTitle())
                        .putExtra("url", bean.getZhibolinks()));
                ((Activity) mContext).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_in);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {

            }
        }, "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS");
    }

    @Override
    protected void initData() {
        // adlist is created once here and afterwards refilled by requestAd.
        adlist = new ArrayList<>();
        // Loading shows before both requests start; the async callbacks later replace it.
        mStatusView.showLoading();
        requestData();
        requestAd();
        banner.setFocusableInTouchMode(false);
        banner.requestFocus();
    }

    private void requestData() {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).getTv();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                if (response != null) {
                    LogUtils.d("直播数据====", response);
                    try {
                        // Only an "ok" status replaces the lists; the checks below run either way,
                        // so otherwise they act on the lists already held.
                        if (response.getString("status").equals("ok")) {
                            zhiboList = JSON.parseArray(response.getString("slidsarr_list"), TvChannelBean.class);
                            tvColumnList = JSON.parseArray(response.getString("subarr_list"), TvChannelBean.class);
                            mAdapter1.setData(zhiboList);
                            mAdapter2.setData(tvColumnList);
                        }
                        // Preload the first live channel into the player
                        if (!zhiboList.isEmpty() && zhiboList.get(0).getZhibolinks() != null) {
                            // Only sets the URL and scale; nothing here calls start, so playback
                            // waits for a tap.
                            mVideoPlayer.setUrl(zhiboList.get(0).getZhibolinks());
                            mVideoPlayer.setScreenScale(VideoView.SCREEN_SCALE_4_3);
                        }
                        // Content appears when either list has items, for example no live channels
                        // but three columns; with both empty the empty view shows, and any
                        // exception in this block shows the error view.
                        if (!zhiboList.isEmpty() || !tvColumnList.isEmpty()) {
                            mStatusView.showContent();
                        } else {
                            mStatusView.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mStatusView.showError();
                    }
                } else {
                    // A null body counts as an error, not as empty.
                    mStatusView.showError();
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                // Only a non-null error message switches to the no-network view; with null the
                // status view keeps whatever it showed.
                if (errorMsg != null) {
                    try {
                        mStatusView.showNoNetwork();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    private void requestAd() {
        Call<JSONObject> call = RetrofitApi.getService(HanShanApi.class).getTvAd();
        call.enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jo) {
                if (jo != null) {
                    LogUtils.d("电视下方广告====", jo);
                    try {
                        // Only a non-empty parsed result replaces adlist, so an empty reply keeps
                        // previously loaded ads: after two ads loaded once, a later empty retry
                        // rebuilds the banner from those two.
                        List<Dsad_info> dsad_info = JSON.parseArray(jo.getString("content"), Dsad_info.class);
                        if (dsad_info != null && dsad_info.size() > 0) {
                            adlist.clear();
                            adlist.addAll(dsad_info);
                        }
                        if (adlist != null && adlist.size() > 0) {
                            loadpics();
                        } else {
                            // With no ads at all the ad container is hidden rather than left
                            // blank.
                            ad_frag3.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFail(String errorMsg) {
                if (errorMsg != null) {
                    // Ad failures are only logged; the channel views are unaffected.
                    LogUtils.d("电视广告下方返回错误======" + errorMsg);
                }
            }
        });
    }

    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARED:
                    // On prepare, the width and height at indexes 0 and 1 of getVideoSize are
                    // logged.
                    int[] videoSize = mVideoPlayer.getVideoSize();
                    LogUtils.d("视频宽：" + videoSize[0]);
                    LogUtils.d("视频高：" + videoSize[1]);
                    break;
                default:
                    break;
            }

        }
    };

    //设置广告轮播图
    private void loadpics() {
        // Banner images are the ad thumbnails in adlist order.
        List<String> pics = new ArrayList<>();
        for (Dsad_info dsad_info : adlist) {
            pics.add(dsad_info.getThumb());
        }
        // No indicator, Glide loading, the default transition and autoplay every 3500 ms; start
        // applies these settings.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(pics);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps the stream from playing while the activity
        // is paused.
        mVideoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paused on stop, so onResume can carry on; released on destroy.
        mVideoPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release frees the player once the activity is destroyed.
        mVideoPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; only when it does not consume the press does the activity
        // handle it.
        if (!mVideoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
