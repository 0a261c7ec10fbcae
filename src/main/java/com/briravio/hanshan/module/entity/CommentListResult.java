/*
 * Holds one page of comments for an article: the outer object carries a status string and a
 * ContentBean, which holds the paging counters and the list of RslistBean comments. Every accessor
 * just stores or returns its field, so a reader walks getContent() and then getRslist(), and must
 * null-check each step.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 一篇文章的评论列表
 */
public class CommentListResult {
    private String status;
    /**
     * Stays null until set, so getContent().getRslist() throws NullPointerException on a response
     * that has no content.
     */
    private ContentBean content;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public ContentBean getContent() {
        return this.content;
    }

    /**
     * 评论的一页：total 为评论总数，totalpage 为总页数
     */
    public static class ContentBean {
        /**
         * This is a primitive int, so it reads 0 when never set, while pageid and totalpage stay
         * null; unboxing either of those into an int throws NullPointerException.
         */
        private int total;
        private Integer pageid;
        private Integer totalpage;
        /**
         * May be null or empty; the list is stored by reference, so changes made through the
         * getter reach this bean.
         */
        private List<RslistBean> rslist;

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return this.total;
        }

        public void setPageid(Integer pageid) {
            this.pageid = pageid;
        }

        public Integer getPageid() {
            return this.pageid;
        }

        public void setTotalpage(Integer totalpage) {
            this.totalpage = totalpage;
        }

        public Integer getTotalpage() {
            return this.totalpage;
        }

        public void setRslist(List<RslistBean> rslist) {
            this.rslist = rslist;
        }

        public List<RslistBean> getRslist() {
            return this.rslist;
        }

        /**
         * 一条评论：addtime 为秒级时间戳
         */
        public static class RslistBean {
            private String id;
            private String uid;
            private String alias;
            private String avatar;
            private String content;
            /**
             * Kept as text; to show a date, parse it with Long.parseLong and multiply by 1000 for
             * millisecond time, e.g. "90" becomes 90000 ms; non-numeric text throws
             * NumberFormatException.
             */
            private String addtime;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return this.id;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUid() {
                return this.uid;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getAlias() {
                return this.alias;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAvatar() {
                return this.avatar;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return this.content;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getAddtime() {
                return this.addtime;
            }
        }
    }
}
