package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 直播频道列表
 */
public class ZhiBo_Info {
    private List<Trslist> rslist;

    public List<Trslist> getRslist() {
        return rslist;
    }

    public void setRslist(List<Trslist> rslist) {
        this.rslist = rslist;
    }

    public static class Trslist {
        private String zhibolink;
        private String thumb;
        private String title;

        public String getZhibolink() {
            return zhibolink;
        }

        public void setZhibolink(String zhibolink) {
            this.zhibolink = zhibolink;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
