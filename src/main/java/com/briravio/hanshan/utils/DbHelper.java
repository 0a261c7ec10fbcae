/*
 * SQLiteOpenHelper for the app database. It creates a single NEWS_HISTORY table whose text columns
 * mirror NewsBean's fields, with id as the primary key.
 */
package com.briravio.hanshan.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    private static String DB_NAME = "hanshan.db"; //数据库名称
    private static int version = 1; //数据库版本

    public DbHelper(Context context) {
        super(context, DB_NAME, null, version);
    }

    /**
     * Runs only when the database file is first created; later schema changes need a higher
     * version and code in onUpgrade, which is empty.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table NEWS_HISTORY(id varchar PRIMARY KEY," +
                "title varchar," +
                "thumb varchar," +
                "url varchar," +
                "shareurl varchar," +
                "link varchar," +
                "dateline varchar," +
                "video varchar," +
                "source varchar )";

        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
