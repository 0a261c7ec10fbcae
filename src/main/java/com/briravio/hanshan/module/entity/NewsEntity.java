/*
 * Represents one row of a list that mixes a carousel row, holding a list of NewsTop.THd_list, with
 * news rows that each hold one NewsBean; getItemType reports which kind a row is.
 */
package com.briravio.hanshan.module.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 一览天下列表的一项：0 轮播图，1 新闻
 */
public class NewsEntity implements MultiItemEntity {
    /**
     * No constructor sets this field, so it stays 0, the carousel type, until setType is called.
     */
    private int type;
    private NewsBean newBean;
    private List<NewsTop.THd_list> hd_list;

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNewBean(NewsBean newBean) {
        this.newBean = newBean;
    }

    public NewsBean getNewBean() {
        return newBean;
    }

    public void setHd_list(List<NewsTop.THd_list> hd_list) {
        this.hd_list = hd_list;
    }

    public List<NewsTop.THd_list> getHd_list() {
        return hd_list;
    }
}
