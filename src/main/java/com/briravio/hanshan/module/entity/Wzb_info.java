package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 现场直播：一页直播活动。zbstatus 为 "1" 时直播已结束，zbtime 为开播时间（秒）
 */
public class Wzb_info {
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
        private String title;
        private String thumb;
        private String url;
        private String zbaddress;
        private String zberth;
        private String zbstatus;
        private String zbtime;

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

        public void setZbaddress(String zbaddress) {
            this.zbaddress = zbaddress;
        }

        public String getZbaddress() {
            return this.zbaddress;
        }

        public void setZberth(String zberth) {
            this.zberth = zberth;
        }

        public String getZberth() {
            return this.zberth;
        }

        public void setZbstatus(String zbstatus) {
            this.zbstatus = zbstatus;
        }

        public String getZbstatus() {
            return this.zbstatus;
        }

        public void setZbtime(String zbtime) {
            this.zbtime = zbtime;
        }

        public String getZbtime() {
            return this.zbtime;
        }
    }
}
