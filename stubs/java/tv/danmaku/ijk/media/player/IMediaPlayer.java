/*
 * Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player), which no registry here
 * serves: the player handed to the listeners, and the listeners themselves.
 */
package tv.danmaku.ijk.media.player;

/**
 * Only start() and three listeners out of ijkplayer's much larger interface.
 */
public interface IMediaPlayer {
    void start();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
