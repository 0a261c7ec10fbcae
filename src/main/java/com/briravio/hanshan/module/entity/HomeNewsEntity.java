/*
 * Represents one row of the home list. The type field selects which of the other fields is filled,
 * and getItemType reports it so a multi-type adapter can pick a layout. The parts come from
 * HomeNewsPagerResult: a column list, a stick news item, an ad list, a news item or followed
 * matrix accounts.
 */
package com.briravio.hanshan.module.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页列表的一项：1 栏目，2 推荐，3 广告，4-7 新闻（视频、单图、多图、无图），8 关注的矩阵号
 */
public class HomeNewsEntity implements MultiItemEntity {
    private int type;
    private List<HomeNewsPagerResult.IndexProjectListBean> columns;
    private NewsBean stick;
    private List<HomeNewsPagerResult.AppadsindexBean> ads;
    private NewsBean news;
    private List<MatrixProjectlistBean> focuBeans;

    /**
     * Leaves type at 0, which matches none of the listed row types until setType is called.
     */
    public HomeNewsEntity() {
    }

    /**
     * Fields that do not apply to the given type are passed as null; focuBeans is not set here, so
     * a type 8 row needs setFocuBeans afterwards.
     */
    public HomeNewsEntity(int type, List<HomeNewsPagerResult.IndexProjectListBean> columns, NewsBean stick,
                          List<HomeNewsPagerResult.AppadsindexBean> ads, NewsBean news) {
        this.type = type;
        this.columns = columns;
        this.stick = stick;
        this.ads = ads;
        this.news = news;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<HomeNewsPagerResult.IndexProjectListBean> getColumns() {
        return columns;
    }

    public NewsBean getStick() {
        return stick;
    }

    public List<HomeNewsPagerResult.AppadsindexBean> getAds() {
        return ads;
    }

    public NewsBean getNews() {
        return news;
    }

    public List<MatrixProjectlistBean> getFocuBeans() {
        return focuBeans;
    }

    public void setFocuBeans(List<MatrixProjectlistBean> focuBeans) {
        this.focuBeans = focuBeans;
    }
}
