/*
 * Stand-in for dkplayer 2's OnVideoViewStateChangeListener (com.dueeeke.videoplayer.listener),
 * which no registry here serves: told each change of the player state (normal / full screen)
 * and of the play state (VideoView.STATE_*).
 */
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
