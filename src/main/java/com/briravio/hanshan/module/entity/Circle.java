/*
 * Mirrors a community feed response as plain holders. The outer object carries the page total and
 * the list of posts. Each post nests its likers and its comments as static inner classes. There is
 * no logic or validation: strings and lists stay null when absent, and ints default to 0. Getter
 * and setter names keep the fields' underscores, and a property-based mapper goes by those names,
 * so renaming one changes which key fills it.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 社区列表：total 为总页数，rslist 为帖子（文字、图片、视频或语音，点赞的人和评论）
 */
public class Circle {
    /**
     * Stays 0 when the response lacks it, which reads as no pages.
     */
    private int total;
    /**
     * null rather than empty when absent, so callers need a null check before iterating.
     */
    private List<TRslist> rslist;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TRslist> getRslist() {
        return rslist;
    }

    public void setRslist(List<TRslist> rslist) {
        this.rslist = rslist;
    }

    /**
     * One post. A single class covers text, picture, video and audio posts, and the media fields a
     * post does not use stay null.
     */
    public static class TRslist {
        private String id;
        private String title;
        private String alias;
        /**
         * Kept as the raw string; nothing here parses or formats it.
         */
        private String dateline;
        private String avatar;
        private String address;
        private String thumb;
        private String video;
        private String video_cover;
        /**
         * Picture addresses; null or empty for a post without pictures.
         */
        private List<String> pictures;
        /**
         * Held as one string, not a list.
         */
        private String audios;
        private String shareurl;
        /**
         * An int, so a missing value reads as 0; nothing here defines the other values.
         */
        private int praiseid;
        /**
         * Likers, each carrying only a user string.
         */
        private List<TZan_list> zan_list;
        /**
         * All of a post's comments in one flat list; replies are linked by matching pid to another
         * entry's id, as CommentsAdapter does.
         */
        private List<TComment> comment;
        /** 语音是否正在播放（本地状态） */
        private boolean playing;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getAudios() {
            return audios;
        }

        public void setAudios(String audios) {
            this.audios = audios;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public int getPraiseid() {
            return praiseid;
        }

        public void setPraiseid(int praiseid) {
            this.praiseid = praiseid;
        }

        public List<TZan_list> getZan_list() {
            return zan_list;
        }

        public void setZan_list(List<TZan_list> zan_list) {
            this.zan_list = zan_list;
        }

        public List<TComment> getComment() {
            return comment;
        }

        public void setComment(List<TComment> comment) {
            this.comment = comment;
        }

        /**
         * false for every freshly built post, since nothing sets it at construction.
         */
        public boolean isPlaying() {
            return playing;
        }

        /**
         * Only changes the flag; no one is notified, so a list showing it must be refreshed by the
         * caller.
         */
        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        /** 点赞的人 */
        public static class TZan_list {
            /**
             * One string per liker, with no id or avatar.
             */
            private String user;

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }
        }

        /** 评论：pid 不为空时是对该评论的回复 */
        public static class TComment {
            /**
             * Compared with pid by String.equals, so both sides must use the same text form; for
             * example, "12" matches "12" but not "012".
             */
            private String id;
            /**
             * CommentsAdapter does not read this; it shows alias instead.
             */
            private String uid;
            private String alias;
            private String content;
            /**
             * Compared by equals against another comment's id in the same list; an empty or null
             * pid means the comment replies to no one.
             */
            private String pid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }
        }
    }
}
