package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 文明实践：一页文章
 */
public class Wmsj_info {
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

    public static class Trslist {
        private String title;
        private String url;
        private String thumb;
        private String id;
        private String note;
        private String dateline;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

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

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNote() {
            return this.note;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getDateline() {
            return this.dateline;
        }
    }
}
