/*
 * Stand-in for dkplayer 2's ProgressManager (com.dueeeke.videoplayer.player), which no registry
 * here serves: where VideoView keeps each url's playback position (saved on pause and release,
 * 0 once played to the end) and finds it when the url starts again.
 */
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {
    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
