/*
 * Holds one page of people as a total and a list of TRslist entries, each only a link, title and
 * thumbnail; members store and return their fields unchanged.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 含山好人：一页人物
 */
public class Hshr_info {
    /**
     * Stays null when unset; unboxing it into an int throws NullPointerException.
     */
    private Integer total;
    private List<TRslist> rslist;

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setRslist(List<TRslist> rslist) {
        this.rslist = rslist;
    }

    public List<TRslist> getRslist() {
        return this.rslist;
    }

    public static class TRslist {
        private String url;
        private String title;
        private String thumb;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb() {
            return this.thumb;
        }
    }
}
