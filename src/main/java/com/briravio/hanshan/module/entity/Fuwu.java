/*
 * One service link with a title, a link address and an icon thumbnail, grouped by FuwuList.Group
 * and shown through FuwuSection; its fields are stored and returned unchanged.
 */
package com.briravio.hanshan.module.entity;

/**
 * 一个服务链接：标题、地址和图标
 */
public class Fuwu {
    private String title;
    private String linkurl;
    private String thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getLinkurl() {
        return this.linkurl;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return this.thumb;
    }
}
