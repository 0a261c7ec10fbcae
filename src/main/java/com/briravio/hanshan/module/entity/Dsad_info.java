/*
 * Carries the single thumbnail image of an ad, stored and returned unchanged.
 */
package com.briravio.hanshan.module.entity;

/**
 * 电视直播页底部广告
 */
public class Dsad_info {
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
