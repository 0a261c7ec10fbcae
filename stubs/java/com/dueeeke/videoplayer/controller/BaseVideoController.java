/*
 * Stand-in for dkplayer 2's BaseVideoController (com.dueeeke.videoplayer.controller), which no
 * registry here serves: the base of a player's controls. It inflates the subclass's layout over
 * the video, holds the VideoView it controls, and is told the play and player states.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

public abstract class BaseVideoController extends FrameLayout {
    /** 所控制的播放器，setVideoController 时设置 */
    protected VideoView mMediaPlayer;
    protected int mCurrentPlayState = VideoView.STATE_IDLE;
    protected int mCurrentPlayerState = VideoView.PLAYER_NORMAL;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    /** 控制器的布局 */
    protected abstract int getLayoutId();

    public void setMediaPlayer(VideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /** 播放状态（VideoView.STATE_*）改变时调用；子类重写时先调 super */
    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }

    /** 播放器状态（VideoView.PLAYER_NORMAL / PLAYER_FULL_SCREEN）改变时调用；子类重写时先调 super */
    public void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
    }

    /** 播放 / 暂停 */
    protected void doPauseResume() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }

    /** 进入 / 退出全屏 */
    protected void doStartStopFullScreen() {
        if (mMediaPlayer.isFullScreen()) {
            mMediaPlayer.stopFullScreen();
        } else {
            mMediaPlayer.startFullScreen();
        }
    }
}
