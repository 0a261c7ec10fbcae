/*
 * Plain data holder for one page of a news category: a category header (TCate), paging counters, a
 * list of NewsBean items and a list of THd_list entries. Each nested type is its own getter/setter
 * bean. No method validates or derives anything, and nothing here links the two lists or checks
 * pageid against total. A field that was never set reads back as null.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

public class NewsTop {

    /**
     * Category of the page stays null until setCate is called. The nested TCate keeps id, title
     * and url as Strings.
     */
    private TCate cate;
    private Integer total;
    private Integer pageid;
    /**
     * The page size is kept as a String while pageid and total are Integers, so comparing it or
     * doing arithmetic with it needs parsing by the caller.
     */
    private String psize;
    private List<NewsBean> rslist;
    private List<THd_list> hd_list;


    /**
     * Stores the caller's list reference as passed, so later edits the caller makes to that list
     * are seen through getRslist. The setter for hd_list behaves the same way.
     */
    public void setRslist(List<NewsBean> rslist) {
        this.rslist = rslist;
    }

    public List<NewsBean> getRslist() {
        return this.rslist;
    }

    public void setHd_list(List<THd_list> hd_list) {
        this.hd_list = hd_list;
    }

    public List<THd_list> getHd_list() {
        return this.hd_list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setCate(TCate cate) {
        this.cate = cate;
    }

    public TCate getCate() {
        return this.cate;
    }

    public void setPsize(String psize) {
        this.psize = psize;
    }

    public String getPsize() {
        return this.psize;
    }

    public void setPageid(Integer pageid) {
        this.pageid = pageid;
    }

    public Integer getPageid() {
        return this.pageid;
    }

    /**
     * One entry of hd_list. Every field, including hits, dateline and cate_id, is a String, so
     * counts and times arrive unparsed, and sorting them as text gives lexical order, not numeric
     * order.
     */
    public static class THd_list {
        private String id;
        private String attr;
        private String title;
        private String url;
        private String hits;
        private String source;
        private String writer;
        private String dateline;
        private String thumb;
        private String cate_id;
        private String cate_url;
        private String cate_name;
        private String note;

        private String video;

        public void setCate_url(String cate_url) {
            this.cate_url = cate_url;
        }

        public String getCate_url() {
            return this.cate_url;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_id() {
            return this.cate_id;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getAttr() {
            return this.attr;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getDateline() {
            return this.dateline;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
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

        public void setWriter(String writer) {
            this.writer = writer;
        }

        public String getWriter() {
            return this.writer;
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

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo() {
            return this.video;
        }


        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }
    }

    /**
     * A small category reference with only id, title and url. Unlike THd_list, it carries no
     * counters or dates.
     */
    public static class TCate {
        private String id;
        private String title;
        private String url;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }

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
    }
}
