/*
 * Names the news history table and its columns and builds the CREATE_TABLE statement;
 * NewsHistoryDao refers to these constants for every read and write.
 */
package com.briravio.hanshan.database.table;

/**
 * 新闻历史记录表
 */
public class NewsHistoryTable {
    public static final String TABLENAME = "NEWS_HISTORY";

    public static final String NEWS_ID = "id";
    public static final String NEWS_TITLE = "title";
    public static final String NEWS_THUMB = "thumb";
    public static final String NEWS_URL = "url";
    public static final String NEWS_SOURCE = "source";
    public static final String NEWS_VIDEO = "video";
    public static final String NEWS_LINK = "link";
    public static final String NEWS_DATELINE = "dateline";
    public static final String NEWS_SHARE_URL = "shareurl";


    /**
     * id is the primary key, so each news item is stored once, and "if not exists" lets the
     * statement run again without error when the table is already there.
     */
    public static final String CREATE_TABLE = "create table if not exists " + TABLENAME
            + "(" + NEWS_ID + " text varchar PRIMARY KEY, "
            + NEWS_TITLE + " varchar, "
            + NEWS_THUMB + " varchar, "
            + NEWS_URL + " varchar, "
            + NEWS_SOURCE + " varchar, "
            + NEWS_VIDEO + " varchar, "
            + NEWS_LINK + " varchar, "
            + NEWS_DATELINE + " varchar, "
            + NEWS_SHARE_URL + " text) ";

}
