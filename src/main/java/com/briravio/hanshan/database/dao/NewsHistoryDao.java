/*
 * Reads and writes the news history table through one database handle from DatabaseHelper, mapping
 * each NewsBean field to a column named in NewsHistoryTable. Callers can check a row with
 * queryisExist before choosing add or update, since id is the primary key and a second add with
 * the same id fails. Each boolean result only reports whether SQLite signalled an error, not how
 * many rows changed.
 */
package com.briravio.hanshan.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briravio.hanshan.database.DatabaseHelper;
import com.briravio.hanshan.module.entity.NewsBean;

import java.util.ArrayList;
import java.util.List;

import static com.briravio.hanshan.database.table.NewsHistoryTable.NEWS_DATELINE;
import static com.briravio.hanshan.database.table.NewsHistoryTable.NEWS_ID;
import static com.briravio.hanshan.database.table.NewsHistoryTable.NEWS_LINK;
import static com.briravio.hanshan.database.table.NewsHistoryTable.NEWS_SHARE_URL;
import static com.briravio.hanshan.database.table.NewsHistoryTable.NEWS_SOURCE;
import static com.briravio.hanshan.database.table.NewsHistoryTable.NEWS_THUMB;
import static com.briravio.hanshan.database.table.NewsHistoryTable.NEWS_TITLE;
import static com.briravio.hanshan.database.table.NewsHistoryTable.NEWS_URL;
import static com.briravio.hanshan.database.table.NewsHistoryTable.NEWS_VIDEO;
import static com.briravio.hanshan.database.table.NewsHistoryTable.TABLENAME;

public class NewsHistoryDao {
    /**
     * Taken once in the constructor and reused by every method, so the helper's database must be
     * openable when this DAO is created.
     */
    private SQLiteDatabase db;

    public NewsHistoryDao() {
        db = DatabaseHelper.getDatabase();
    }

    /**
     * 插入一条新闻记录
     */
    public boolean add(NewsBean newsBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(NEWS_ID, newsBean.getId());
        contentValues.put(NEWS_TITLE, newsBean.getTitle());
        contentValues.put(NEWS_THUMB, newsBean.getThumb());
        contentValues.put(NEWS_URL, newsBean.getUrl());
        contentValues.put(NEWS_SOURCE, newsBean.getSource());
        contentValues.put(NEWS_VIDEO, newsBean.getVideo());
        contentValues.put(NEWS_LINK, newsBean.getLink());
        contentValues.put(NEWS_DATELINE, newsBean.getDateline());
        contentValues.put(NEWS_SHARE_URL, newsBean.getShareurl());
        // insert yields -1 when SQLite rejects the row, for example a repeated id clashing with
        // the primary key, and that becomes false here.
        return db.insert(TABLENAME, null, contentValues) != -1;
    }

    /**
     * select * from TABLENAME
     */
    public List<NewsBean> queryAll() {
        // No selection and no order clause: every stored row comes back in whatever order SQLite
        // returns it.
        Cursor cursor = db.query(TABLENAME, null, null, null, null, null, null);
        List<NewsBean> newsHistoryBeans = new ArrayList<>();
        while (cursor.moveToNext()) {
            NewsBean newsHistoryBean = new NewsBean();
            // Columns are looked up by name, so this mapping keeps working if the column order in
            // CREATE_TABLE changes.
            newsHistoryBean.setTitle(cursor.getString(cursor.getColumnIndex(NEWS_TITLE)));
            newsHistoryBean.setThumb(cursor.getString(cursor.getColumnIndex(NEWS_THUMB)));
            newsHistoryBean.setUrl(cursor.getString(cursor.getColumnIndex(NEWS_URL)));
            newsHistoryBean.setSource(cursor.getString(cursor.getColumnIndex(NEWS_SOURCE)));
            newsHistoryBean.setVideo(cursor.getString(cursor.getColumnIndex(NEWS_VIDEO)));
            newsHistoryBean.setLink(cursor.getString(cursor.getColumnIndex(NEWS_LINK)));
            newsHistoryBean.setDateline(cursor.getString(cursor.getColumnIndex(NEWS_DATELINE)));
            newsHistoryBean.setShareurl(cursor.getString(cursor.getColumnIndex(NEWS_SHARE_URL)));
            newsHistoryBean.setId(cursor.getString(cursor.getColumnIndex(NEWS_ID)));
            newsHistoryBeans.add(newsHistoryBean);
        }
        cursor.close();
        return newsHistoryBeans;
    }

    /**
     * 数据是否存在
     */
    public boolean queryisExist(String id) {
        Cursor cursor = db.query(TABLENAME, null, NEWS_ID + "=?",
                new String[]{id}, null, null, null);
        // One matching row is enough; the cursor is closed on both paths before returning.
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * delete from TABLENAME where NEWS_ID = ?
     */
    public boolean delete(String id) {
        // delete returns the number of removed rows, never -1, so this is true even when no row
        // had that id.
        return db.delete(TABLENAME, NEWS_ID + "=?",
                new String[]{id}) != -1;
    }

    /**
     * 刷新数据
     */
    public boolean update(NewsBean newsHistoryBean) {
        // The id is left out of the values and used only in the where clause, so the row keeps its
        // key while all other columns are overwritten.
        ContentValues contentValues = new ContentValues();
        contentValues.put(NEWS_TITLE, newsHistoryBean.getTitle());
        contentValues.put(NEWS_THUMB, newsHistoryBean.getThumb());
        contentValues.put(NEWS_URL, newsHistoryBean.getUrl());
        contentValues.put(NEWS_SOURCE, newsHistoryBean.getSource());
        contentValues.put(NEWS_VIDEO, newsHistoryBean.getVideo());
        contentValues.put(NEWS_LINK, newsHistoryBean.getLink());
        contentValues.put(NEWS_DATELINE, newsHistoryBean.getDateline());
        contentValues.put(NEWS_SHARE_URL, newsHistoryBean.getShareurl());
        int rows = db.update(TABLENAME, contentValues,
                NEWS_ID + "=?",
                new String[]{newsHistoryBean.getId()});
        // update returns the count of changed rows; a missing id gives 0, which still counts as
        // success here.
        return rows != -1;
    }

    /**
     * 删除全部
     */
    public boolean deleteAll() {
        // A null where clause removes every row; the result is true whenever the call returns.
        return db.delete(TABLENAME, null, null) != -1;
    }
}
