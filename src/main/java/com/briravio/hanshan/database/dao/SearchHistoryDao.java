/*
 * Stores search keywords with a timestamp in SearchHistoryTable, one row per keyword. add skips
 * keywords already present, update refreshes a keyword's time, and queryAll lists newest first.
 * All methods share one database handle taken from DatabaseHelper.
 */
package com.briravio.hanshan.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briravio.hanshan.database.DatabaseHelper;
import com.briravio.hanshan.module.entity.SearchHistoryBean;
import com.briravio.hanshan.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import static com.briravio.hanshan.database.table.SearchHistoryTable.ID_KEYWORD;
import static com.briravio.hanshan.database.table.SearchHistoryTable.ID_TIME;
import static com.briravio.hanshan.database.table.SearchHistoryTable.KEYWORD;
import static com.briravio.hanshan.database.table.SearchHistoryTable.TABLENAME;
import static com.briravio.hanshan.database.table.SearchHistoryTable.TIME;

public class SearchHistoryDao {
    private SQLiteDatabase db;

    public SearchHistoryDao() {
        db = DatabaseHelper.getDatabase();
    }

    /**
     * insert into TABLENAME(KEYWORD,TIME) values (1,"2")
     */
    public boolean add(String keyword) {
        // A keyword already present returns true without touching its time; callers that want it
        // moved to the top call update instead.
        if (isExist(keyword)) {
            return true;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEYWORD, keyword);
        contentValues.put(TIME, DateUtils.getCurrentTimeStamp());
        return db.insert(TABLENAME, null, contentValues) != -1;
    }

    /**
     * select * from TABLENAME
     */
    public List<SearchHistoryBean> queryAll() {
        // Sorting on TIME descending puts the latest searches first; the column is text, so order
        // follows the string form produced by DateUtils.getCurrentTimeStamp.
        Cursor cursor = db.query(TABLENAME, null, null, null, null, null, TIME + " desc");
        List<SearchHistoryBean> searchHistoryBeans = new ArrayList<>();
        while (cursor.moveToNext()) {
            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
            // Columns are read by fixed index rather than name, which only works because a null
            // column list returns columns in CREATE_TABLE order: id 0, keyWord 1, time 2.
            searchHistoryBean.setKeyWord(cursor.getString(ID_KEYWORD));
            searchHistoryBean.setTime(cursor.getString(ID_TIME));
            searchHistoryBeans.add(searchHistoryBean);
        }
        cursor.close();
        return searchHistoryBeans;
    }

    /**
     * 数据是否存在
     */
    public boolean isExist(String keyWord) {
        Cursor cursor = db.query(TABLENAME, null, KEYWORD + "=?",
                new String[]{keyWord}, null, null, null);
        // moveToNext succeeds on the first match; keyWord is the primary key, so there is at most
        // one.
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * delete from TABLENAME where KEYWORD = ?
     */
    public boolean delete(String key) {
        // The result is true even when nothing matched, since delete reports a row count rather
        // than -1.
        return db.delete(TABLENAME, KEYWORD + "=?",
                new String[]{key}) != -1;
    }

    /**
     * 刷新数据
     */
    public boolean update(String keyWord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEYWORD, keyWord);
        contentValues.put(TIME, DateUtils.getCurrentTimeStamp());
        // The keyword is written back unchanged and only the time moves forward, which lifts it to
        // the top of queryAll.
        int rows = db.update(TABLENAME, contentValues,
                KEYWORD + "=?", new String[]{keyWord});
        return rows != -1;
    }

    /**
     * 删除全部
     */
    public boolean deleteAll() {
        return db.delete(TABLENAME, null, null) != -1;
    }
}
