/*
 * Wraps one NewsBean as a row of a column news list; getItemType returns the constructor's type,
 * and no setter can change it, so the layout is fixed at creation.
 */
package com.briravio.hanshan.module.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 栏目新闻列表的一项：4 视频，5 单图，6 多图，7 无图
 */
public class NewEntity implements MultiItemEntity {
    private int type;
    private NewsBean news;

    public NewEntity(int type, NewsBean news) {
        this.type = type;
        this.news = news;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public NewsBean getNews() {
        return news;
    }
}
