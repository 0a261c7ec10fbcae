/*
 * Plain holder for a home channel's title, links and linkerapp, with getters and setters. There
 * are no checks, so any field stays null until set. HomePageAdapter reads only the title.
 */
package com.briravio.hanshan.module.entity;

/**
 * 首页频道：links 为新闻列表地址，linkerapp 不为空时频道是一个网页
 */
public class Channel {
    private String title;
    private String links;
    private String linkerapp;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getLinks() {
        return this.links;
    }

    public void setLinkerapp(String linkerapp) {
        this.linkerapp = linkerapp;
    }

    public String getLinkerapp() {
        return this.linkerapp;
    }
}
