/*
 * Holds one page of a category's articles as a total and a list of TRslist entries; every accessor
 * stores or returns its field with no checks, so nulls from an incomplete response pass straight
 * through.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 教育：一个分类的一页文章
 */
public class EducationNote {
    /**
     * An Integer that stays null when unset; unboxing it into an int throws NullPointerException.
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

    /**
     * Has the same fields as Dmhs_info.TRslist plus source and video, yet is a separate type, so
     * the two cannot be mixed in one typed list.
     */
    public static class TRslist {
        private String url;
        private String thumb;
        private String note;
        private String title;
        private String dateline;
        private String source;
        /**
         * Nothing here normalises this value, so a reader deciding whether an entry is a video
         * must treat both null and empty text as absent.
         */
        private String video;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb() {
            return this.thumb;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNote() {
            return this.note;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getDateline() {
            return this.dateline;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return this.source;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo() {
            return this.video;
        }
    }
}
