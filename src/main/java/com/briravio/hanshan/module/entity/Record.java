package com.briravio.hanshan.module.entity;

/**
 * 一段录音：文件路径、时长（秒）、是否播放过、是否正在播放
 */
public class Record {
    private String path;
    private int second;
    private boolean played;
    private boolean playing;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public String toString() {
        return "Record{path='" + path + "', second=" + second + ", played=" + played + ", playing=" + playing + "}";
    }
}
