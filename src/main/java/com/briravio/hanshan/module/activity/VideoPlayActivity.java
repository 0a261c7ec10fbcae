/*
 * Plays a single on-demand video whose address arrives in the "video" intent extra. initData sizes
 * the player to a 4:3 box from the screen width and attaches a controller, in live mode when the
 * address contains "m3u8". It loads a cover image and sets the encoded address, but starts
 * playback only for a non-empty address. A state listener logs the video's pixel size once it is
 * prepared. The lifecycle methods pause, resume and release the player, and the back key goes to
 * the player first.
 */
package com.briravio.hanshan.module.activity;

import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.briravio.hanshan.R;
import com.briravio.hanshan.base.BaseActivity;
import com.briravio.hanshan.utils.UIUtil;
import com.briravio.hanshan.view.StandardVideoController;

/**
 * @describe 点播播放页面
 */
public class VideoPlayActivity extends BaseActivity {


    @BindView(R.id.video_player)
    VideoView playerView;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;

    private String video;

    @Override
    protected int getLayout() {
        return R.layout.activity_playvideo;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        mIvLeft.setOnClickListener(v -> finish());
        if (getIntent().getExtras() != null) {
            video = getIntent().getStringExtra("video");
        }
        //播放器高度按屏幕宽度的 3:4 设置
        int width = UIUtil.getScreenWidth(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        // Height is three quarters of the screen width, with integer division. A width of 1080
        // gives 810, and 1081 also gives 810.
        params.height = width * 3 / 4;
        playerView.setLayoutParams(params);

        StandardVideoController standardVideoController = new StandardVideoController(this);
        // Any address containing "m3u8" anywhere switches the controller to live mode.
        if (video != null && video.contains("m3u8")) {
            standardVideoController.setLive();
        }
        standardVideoController.setTitle("");
        playerView.setVideoController(standardVideoController);

        //设置视频封面图片
        Glide.with(this).load(video).placeholder(R.mipmap.img_zb_bc).into(standardVideoController.getThumb());
        String encodedVideoUrl = encodeUrl(video);
        playerView.setUrl(encodedVideoUrl);//设置视频地址
        playerView.setScreenScale(VideoView.SCREEN_SCALE_CENTER_CROP);

        playerView.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        if (!TextUtils.isEmpty(video)) {
            playerView.start();
            playerView.skipPositionWhenPlay(0);//从第0毫秒开始播放
        }
    }

    public static String encodeUrl(String url) {
        return Uri.encode(url, "-![.:/,%?&=]");
    }


    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARED:
                    // The array holds the width at index 0 and the height at index 1.
                    int[] videoSize = playerView.getVideoSize();
                    LogUtils.d("视频宽：" + videoSize[0]);
                    LogUtils.d("视频高：" + videoSize[1]);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations re-apply the dark status-bar font after the configuration change.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            UIUtil.getStatusBarHeight(VideoPlayActivity.this);
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            UIUtil.getStatusBarHeight(VideoPlayActivity.this);
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. The player handles it first, and the activity
        // closes only when the player declines it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!playerView.onBackPressed()) {
                super.onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerView.release();
    }


}
