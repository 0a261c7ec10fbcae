package com.briravio.hanshan.module.entity;

/**
 * 电视频道页的一格：直播频道（projectmarker、zhibolinks）或栏目（datalinker）
 */
public class TvChannelBean {
    private String title;
    private String thumb;
    private String projectmarker;
    private String zhibolinks;
    private String datalinker;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getProjectmarker() {
        return projectmarker;
    }

    public void setProjectmarker(String projectmarker) {
        this.projectmarker = projectmarker;
    }

    public String getZhibolinks() {
        return zhibolinks;
    }

    public void setZhibolinks(String zhibolinks) {
        this.zhibolinks = zhibolinks;
    }

    public String getDatalinker() {
        return datalinker;
    }

    public void setDatalinker(String datalinker) {
        this.datalinker = datalinker;
    }
}
