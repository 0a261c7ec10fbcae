/*
 * Keeps at most one MediaPlayer in a static field: playSound releases the previous player before
 * creating the next, so starting a clip stops any clip still playing. Preparation is asynchronous
 * and playback starts in the prepared callback. The completion listener is the caller's single
 * signal for a normal end, a player error, or a source that could not be set.
 */
package com.briravio.hanshan.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.apkfuns.logutils.LogUtils;

/**
 * 语音播放：同一时间只播放一段，本地文件或网络地址都可以
 */
public class MediaManager {
    private static MediaPlayer mPlayer;

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        mPlayer.setOnCompletionListener(onCompletionListener);
        mPlayer.setOnPreparedListener(MediaPlayer::start);
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.e("播放出错：" + what);
            onCompletionListener.onCompletion(mp);
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener a second time.
            return true;
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("播放失败：" + e);
            onCompletionListener.onCompletion(mPlayer);
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
