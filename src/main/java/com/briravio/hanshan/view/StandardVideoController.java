/*
 * A player control layer built on BaseVideoController. It looks up its views from the layout named
 * by getLayoutId and wires the play and full-screen texts to the base class's pause/resume and
 * full-screen toggles. setPlayState and setPlayerState keep the cover image, play label and
 * full-screen label in step as the player's states change.
 */
package com.briravio.hanshan.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.hanshan.R;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 播放器控制层：封面、标题、播放/暂停、全屏，直播时显示“直播”
 */
public class StandardVideoController extends BaseVideoController {
    private final ImageView mThumb;
    private final TextView mTvTitle;
    private final TextView mTvPlay;
    private final TextView mTvFullScreen;

    public StandardVideoController(Context context) {
        super(context);
        // These lookups need the layout from getLayoutId to be in place by the time super returns.
        mThumb = findViewById(R.id.iv_controller_thumb);
        mTvTitle = findViewById(R.id.tv_controller_title);
        mTvPlay = findViewById(R.id.tv_controller_play);
        mTvFullScreen = findViewById(R.id.tv_controller_full_screen);
        mTvPlay.setOnClickListener(v -> doPauseResume());
        mTvFullScreen.setOnClickListener(v -> doStartStopFullScreen());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_standard_controller;
    }

    /**
     * 直播没有进度可记，只标出“直播”
     */
    public void setLive() {
        // Looked up on each call. Once shown, this label is never hidden again here.
        findViewById(R.id.tv_controller_live).setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public ImageView getThumb() {
        return mThumb;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // 开始出画面前一直显示封面
        mThumb.setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING
                || playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
        // The label follows the player's own isPlaying, not the state value passed in.
        mTvPlay.setText(mMediaPlayer.isPlaying() ? "暂停" : "播放");
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        mTvFullScreen.setText(playerState == VideoView.PLAYER_FULL_SCREEN ? "退出全屏" : "全屏");
    }
}
