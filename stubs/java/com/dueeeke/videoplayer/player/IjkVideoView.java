/*
 * Stand-in for dkplayer 2's IjkVideoView (com.dueeeke.videoplayer.player), which no registry here
 * serves: the same player as VideoView (android.media.MediaPlayer).
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds nothing to VideoView in this stub, so it plays through android.media.MediaPlayer, unlike
 * dkplayer's IjkVideoView, which plays through ijkplayer.
 */
public class IjkVideoView extends VideoView {
    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
