/*
 * Holds the service page as three fixed Group slots, each a titled list of Fuwu links. FuwuSection
 * can represent each group title as a header and each Fuwu as an item.
 */
package com.briravio.hanshan.module.entity;

import java.util.List;

/**
 * 服务页的三组链接
 */
public class FuwuList {
    /**
     * Any of the three groups stays null if it was never set, so check each group before reading
     * its list.
     */
    private Group topNewslist;
    private Group headSlideNews;
    private Group newxmlbList;

    public void setTopNewslist(Group topNewslist) {
        this.topNewslist = topNewslist;
    }

    public Group getTopNewslist() {
        return this.topNewslist;
    }

    public void setHeadSlideNews(Group headSlideNews) {
        this.headSlideNews = headSlideNews;
    }

    public Group getHeadSlideNews() {
        return this.headSlideNews;
    }

    public void setNewxmlbList(Group newxmlbList) {
        this.newxmlbList = newxmlbList;
    }

    public Group getNewxmlbList() {
        return this.newxmlbList;
    }

    /**
     * 一组服务：标题和其中的链接
     */
    public static class Group {
        private String title;
        private List<Fuwu> liveList;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        public void setLiveList(List<Fuwu> liveList) {
            this.liveList = liveList;
        }

        public List<Fuwu> getLiveList() {
            return this.liveList;
        }
    }
}
