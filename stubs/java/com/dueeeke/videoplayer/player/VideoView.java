/*
 * Stand-in for dkplayer 2's VideoView (com.dueeeke.videoplayer.player), which no registry here
 * serves: plays the url with android.media.MediaPlayer onto a TextureView scaled as asked, with
 * the controller laid over it; play and player states go to the controller and the listeners;
 * the ProgressManager's position (or the one given to skipPositionWhenPlay) is sought once
 * prepared; full screen moves the player over the activity's window in landscape, and back
 * press leaves it.
 */
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** 画面比例：按视频比例完整显示 / 4:3 / 裁剪铺满 */
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private final FrameLayout playerContainer;
    private final RenderView renderView;
    private BaseVideoController controller;
    private ProgressManager progressManager;
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private int screenScale = SCREEN_SCALE_DEFAULT;
    private int videoWidth;
    private int videoHeight;
    private long startPosition;
    private boolean startOnPrepared;
    private int playState = STATE_IDLE;
    private int playerState = PLAYER_NORMAL;
    private int orientationBeforeFullScreen;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerContainer = new FrameLayout(context);
        playerContainer.setBackgroundColor(Color.BLACK);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        renderView = new RenderView(context);
        playerContainer.addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            playerContainer.removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            playerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setPlayState(playState);
            controller.setPlayerState(playerState);
        }
    }

    public void setProgressManager(ProgressManager progressManager) {
        this.progressManager = progressManager;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
        renderView.requestLayout();
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.add(listener);
    }

    /** 开始播放：未准备时先准备（准备好后自动播放），暂停或播完时接着播放 */
    public void start() {
        startOnPrepared = true;
        switch (playState) {
            case STATE_IDLE:
            case STATE_ERROR:
                startPrepare();
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
            case STATE_PLAYBACK_COMPLETED:
            case STATE_BUFFERED:
                mediaPlayer.start();
                setPlayState(STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    private void startPrepare() {
        releasePlayer();
        startPosition = progressManager == null ? 0 : progressManager.getSavedProgress(url);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        mediaPlayer.setOnCompletionListener(mp -> {
            if (progressManager != null) {
                progressManager.saveProgress(url, 0);
            }
            setPlayState(STATE_PLAYBACK_COMPLETED);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlayState(STATE_BUFFERED);
            }
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> setVideoSize(width, height));
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
            return;
        }
        mediaPlayer.prepareAsync();
        setPlayState(STATE_PREPARING);
    }

    private void onPrepared(MediaPlayer mp) {
        setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
        setPlayState(STATE_PREPARED);
        if (startPosition > 0) {
            mp.seekTo((int) startPosition);
        }
        if (startOnPrepared) {
            mp.start();
            setPlayState(STATE_PLAYING);
        } else {
            setPlayState(STATE_PAUSED);
        }
    }

    public void pause() {
        startOnPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
            saveProgress();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED || playState == STATE_PREPARING) {
            start();
        }
    }

    /** 停止播放并释放 MediaPlayer，回到未播放状态 */
    public void release() {
        saveProgress();
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    public void stopPlayback() {
        release();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void saveProgress() {
        if (progressManager != null && mediaPlayer != null && isInPlaybackState()) {
            progressManager.saveProgress(url, mediaPlayer.getCurrentPosition());
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && playState != STATE_IDLE && playState != STATE_ERROR
                && playState != STATE_PREPARING && playState != STATE_PLAYBACK_COMPLETED;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /** 准备好后从 position 毫秒处开始播放 */
    public void skipPositionWhenPlay(int position) {
        startPosition = position;
    }

    public long getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public int[] getVideoSize() {
        return new int[]{videoWidth, videoHeight};
    }

    private void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        renderView.requestLayout();
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayStateChanged(state);
        }
    }

    private void setPlayerState(int state) {
        playerState = state;
        if (controller != null) {
            controller.setPlayerState(state);
        }
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(state);
        }
    }

    public boolean isFullScreen() {
        return playerState == PLAYER_FULL_SCREEN;
    }

    /** 横屏，播放器铺满窗口 */
    public void startFullScreen() {
        Activity activity = activity();
        if (activity == null || isFullScreen()) {
            return;
        }
        removeView(playerContainer);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        orientationBeforeFullScreen = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        Activity activity = activity();
        if (activity == null || !isFullScreen()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(playerContainer);
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(orientationBeforeFullScreen);
        setPlayerState(PLAYER_NORMAL);
    }

    /** 全屏时返回键退出全屏并返回 true */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** 画面：按 screenScale 定大小，居中；换到全屏时保留原来的 SurfaceTexture */
    private class RenderView extends TextureView implements TextureView.SurfaceTextureListener {
        private SurfaceTexture surfaceTexture;

        RenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                // Only 4:3 and center crop are told apart here, so any other scale dkplayer offers
                // (16:9, match parent, original) is fitted whole at the video's own ratio, as the
                // default is, unlike the library.
                float ratio = screenScale == SCREEN_SCALE_4_3 ? 4f / 3 : (float) videoWidth / videoHeight;
                boolean wider = width > height * ratio;
                if (wider == (screenScale == SCREEN_SCALE_CENTER_CROP)) {
                    height = (int) (width / ratio);
                } else {
                    width = (int) (height * ratio);
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            if (surfaceTexture != null) {
                setSurfaceTexture(surfaceTexture);
                return;
            }
            surfaceTexture = texture;
            surface = new Surface(texture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    }
}
