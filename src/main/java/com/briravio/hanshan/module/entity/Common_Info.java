/*
 * Holds one page of a column's generic list: a total and a list of Trslist entries, each with
 * display text, an image, three candidate links and counters. All members are plain stored fields
 * with no logic, so every choice among video, url and linkurl is made by whoever reads them.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 栏目通用列表的一页：total 为总页数
 */
public class Common_Info {
    /**
     * An Integer that stays null when unset; comparing a current page against it, e.g. page 3 with
     * total 3 meaning the last page, needs a null check first.
     */
    private Integer total;
    private List<Trslist> rslist;

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setRslist(List<Trslist> rslist) {
        this.rslist = rslist;
    }

    public List<Trslist> getRslist() {
        return this.rslist;
    }

    /**
     * 一条：video 不为空是视频，否则打开 url（为空时用 linkurl）
     */
    public static class Trslist {
        private String title;
        private String thumb;
        private String url;
        private String linkurl;
        private String video;
        private String note;
        /**
         * shareurl is kept apart from url, so sharing an entry and opening it can use different
         * addresses.
         */
        private String shareurl;
        /**
         * hits and dateline are text, not numbers, so sorting or arithmetic on them needs parsing
         * first.
         */
        private String hits;
        private String source;
        private String dateline;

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

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getLinkurl() {
            return this.linkurl;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo() {
            return this.video;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNote() {
            return this.note;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getShareurl() {
            return this.shareurl;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getHits() {
            return this.hits;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return this.source;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getDateline() {
            return this.dateline;
        }
    }
}
