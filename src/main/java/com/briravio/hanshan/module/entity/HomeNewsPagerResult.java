/*
 * Holds everything one home channel page returns, as separate lists that map onto HomeNewsEntity
 * rows: indexProject_list and the ad lists match the entity's column and ad lists,
 * recommendArraytw and newslist supply NewsBean items, and allfocu supplies MatrixProjectlistBean
 * rows. All accessors store and return references, so each list may be null or empty, and nothing
 * here orders or merges them.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 首页频道一页的数据：轮播、栏目、推荐、广告、新闻列表和关注的矩阵号；total 为总页数
 */
public class HomeNewsPagerResult {
    /**
     * pageid and total both stay null when unset; a caller deciding whether to load more, e.g.
     * pageid 2 with total 5 meaning more pages remain, must null-check both first.
     */
    private Integer pageid;
    private Integer total;
    /**
     * Carousel items reuse NewsBean, the same type that newslist holds, so one NewsBean handler
     * can open either.
     */
    private List<NewsBean> hds_list;
    /**
     * Can feed a type 1 row directly, because HomeNewsEntity's columns argument takes this same
     * list type.
     */
    private List<IndexProjectListBean> indexProject_list;
    private List<NewsBean> recommendArraytw;
    /**
     * appadsindex and newsbottom_list_arr share AppadsindexBean, so either one can serve as a type
     * 3 row's ad list.
     */
    private List<AppadsindexBean> appadsindex;
    private List<AppadsindexBean> newsbottom_list_arr;
    private List<NewsBean> newslist;
    private List<MatrixProjectlistBean> allfocu;

    public void setPageid(Integer pageid) {
        this.pageid = pageid;
    }

    public Integer getPageid() {
        return this.pageid;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setHds_list(List<NewsBean> hds_list) {
        this.hds_list = hds_list;
    }

    public List<NewsBean> getHds_list() {
        return this.hds_list;
    }

    public void setIndexProject_list(List<IndexProjectListBean> indexProject_list) {
        this.indexProject_list = indexProject_list;
    }

    public List<IndexProjectListBean> getIndexProject_list() {
        return this.indexProject_list;
    }

    public void setRecommendArraytw(List<NewsBean> recommendArraytw) {
        this.recommendArraytw = recommendArraytw;
    }

    public List<NewsBean> getRecommendArraytw() {
        return this.recommendArraytw;
    }

    public void setAppadsindex(List<AppadsindexBean> appadsindex) {
        this.appadsindex = appadsindex;
    }

    public List<AppadsindexBean> getAppadsindex() {
        return this.appadsindex;
    }

    public void setNewsbottom_list_arr(List<AppadsindexBean> newsbottom_list_arr) {
        this.newsbottom_list_arr = newsbottom_list_arr;
    }

    public List<AppadsindexBean> getNewsbottom_list_arr() {
        return this.newsbottom_list_arr;
    }

    public void setNewslist(List<NewsBean> newslist) {
        this.newslist = newslist;
    }

    public List<NewsBean> getNewslist() {
        return this.newslist;
    }

    public void setAllfocu(List<MatrixProjectlistBean> allfocu) {
        this.allfocu = allfocu;
    }

    public List<MatrixProjectlistBean> getAllfocu() {
        return this.allfocu;
    }

    /**
     * 栏目：projectmarker 决定打开方式
     */
    public static class IndexProjectListBean {
        private String title;
        private String thumb;
        /**
         * links is plain text with no validation here; projectmarker, also plain text, decides how
         * it is opened.
         */
        private String links;
        private String projectmarker;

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

        public void setLinks(String links) {
            this.links = links;
        }

        public String getLinks() {
            return this.links;
        }

        public void setProjectmarker(String projectmarker) {
            this.projectmarker = projectmarker;
        }

        public String getProjectmarker() {
            return this.projectmarker;
        }
    }

    /**
     * 广告：action 为 "community" 时跳到社区的 jumpproject 分类
     */
    public static class AppadsindexBean {
        private String thumb;
        private String title;
        private String link;
        /**
         * This bean allows a null action, so comparing with "community".equals(action) avoids a
         * NullPointerException.
         */
        private String action;
        private String jumpproject;

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb() {
            return this.thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLink() {
            return this.link;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAction() {
            return this.action;
        }

        public void setJumpproject(String jumpproject) {
            this.jumpproject = jumpproject;
        }

        public String getJumpproject() {
            return this.jumpproject;
        }
    }
}
