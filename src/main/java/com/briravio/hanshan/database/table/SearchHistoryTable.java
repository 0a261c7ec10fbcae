/*
 * Names the search history table, its columns, and the fixed column positions SearchHistoryDao
 * reads by index.
 */
package com.briravio.hanshan.database.table;

/**
 * 搜索记录
 */
public class SearchHistoryTable {
    public static final String TABLENAME = "SearchHistory";

    public static final String ID = "id";
    public static final String KEYWORD = "keyWord";
    public static final String TIME = "time";

    /**
     * keyWord is the primary key, which keeps each search term to a single row.
     */
    public static final String CREATE_TABLE = "create table if not exists " + TABLENAME
            + "(" + ID + " text auto_increment, "
            + KEYWORD + " text primary key, "
            + TIME + " text) ";

    /**
     * 对应的列索引
     */
    public static final int ID_ID = 0;
    /**
     * These positions must match the column order in CREATE_TABLE above; reordering columns there
     * requires changing them too.
     */
    public static final int ID_KEYWORD = 1;
    public static final int ID_TIME = 2;
}
