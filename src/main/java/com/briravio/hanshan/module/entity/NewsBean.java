/*
 * Holds one news item as plain text fields plus a list of picture addresses. It is Serializable so
 * whole items can be serialized, and the home, carousel and column list types all reuse it.
 */
package com.briravio.hanshan.module.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一条新闻：文章、视频或外链；dateline 为秒级时间戳
 */
public class NewsBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing a field changes it.
     */
    private String id;
    private String title;
    private String source;
    /**
     * Text, not a number, so hits can be shown as is but must be parsed before any comparison.
     */
    private String hits;
    /**
     * Seconds kept as text; Long.parseLong(dateline) * 1000 gives Java milliseconds, e.g. "120"
     * becomes 120000, and non-numeric text throws NumberFormatException.
     */
    private String dateline;
    private String thumb;
    /**
     * Declared as List, which is not itself Serializable, so serializing the bean only works when
     * the list object held here is of a serializable class such as ArrayList.
     */
    private List<String> pictures;
    private String url;
    private String shareurl;
    /**
     * url, shareurl and link are three separate addresses, and nothing here picks between them.
     */
    private String link;
    private String video;
    private String videoarrs;
    private String linkerapp;
    private String project_id;
    private String unitico;
    private String judegeproject;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return this.source;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getHits() {
        return this.hits;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getDateline() {
        return this.dateline;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return this.thumb;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<String> getPictures() {
        return this.pictures;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getShareurl() {
        return this.shareurl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return this.link;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return this.video;
    }

    public void setVideoarrs(String videoarrs) {
        this.videoarrs = videoarrs;
    }

    public String getVideoarrs() {
        return this.videoarrs;
    }

    public void setLinkerapp(String linkerapp) {
        this.linkerapp = linkerapp;
    }

    public String getLinkerapp() {
        return this.linkerapp;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_id() {
        return this.project_id;
    }

    public void setUnitico(String unitico) {
        this.unitico = unitico;
    }

    public String getUnitico() {
        return this.unitico;
    }

    public void setJudegeproject(String judegeproject) {
        this.judegeproject = judegeproject;
    }

    public String getJudegeproject() {
        return this.judegeproject;
    }
}
