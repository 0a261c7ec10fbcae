package com.briravio.hanshan.module.entity;

/**
 * 一个服务链接
 */
public class Fuwu {
    private String title;
    private String linkurl;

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
}
