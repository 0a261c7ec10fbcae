/*
 * Stores browsed news items in the news_history table created by DbHelper; SQLite matches it to
 * NEWS_HISTORY because table names are case-insensitive. insertNews checks the row count with
 * isWithinLimit and the id with find first, so each id is stored at most once and inserts stop at
 * 2000 rows. Every method catches exceptions and falls back to a default: true from isWithinLimit,
 * false from find, an empty list from QueryAllData, and no effect from the delete and insert
 * methods.
 */
package com.briravio.hanshan.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.briravio.hanshan.module.entity.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史的数据库
 */

public class DbUtil {
    private DbHelper helper;
    public static final String NEWS_TABLE_NAME = "news_history";

    private Context context;

    /**
     * If construction throws, helper and context stay unset, and the later methods end up in their
     * catch blocks. Opening a writable database here creates the table on first use.
     */
    public DbUtil(Context context) {
        try {
            helper = new DbHelper(context);
            helper.getWritableDatabase();
            this.context = context;
        }catch(Exception e){

        }

    }

    /**
     * 判断是否在浏览数量内
     */
    public boolean isWithinLimit(String table) {
        // Counts rows with count(*) and refuses once 2000 exist, showing a centered toast; any
        // failure counts as within the limit, so insertion is still attempted.
        try {
            SQLiteDatabase database = helper.getWritableDatabase();

            Cursor cursor = database.rawQuery("select count(*)from " + table, null);
            cursor.moveToFirst();
            Long count = cursor.getLong(0);
            cursor.close();
            Log.d("数据库数量======", count.toString());
            if (count > 1999) {
                Toast toast = Toast.makeText(context, "请清空浏览历史!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return false;
            }
            return true;
        }catch(Exception e){
              return true;
        }
    }


    /**
     * 添加文章浏览历史
     * entity
     */
    public void insertNews(NewsBean entity) {
        // The values are built before the checks; the insert runs only when the table is under the
        // cap and no row already has this id.
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues cValue = new ContentValues();
            cValue.put("id", entity.getId());
            cValue.put("title", entity.getTitle());
            cValue.put("thumb", entity.getThumb());
            cValue.put("url", entity.getUrl());
            cValue.put("shareurl", entity.getShareurl());
            cValue.put("link", entity.getLink());
            cValue.put("dateline", entity.getDateline());
            cValue.put("video", entity.getVideo());
            cValue.put("source", entity.getSource());
            try {
                if (isWithinLimit(NEWS_TABLE_NAME)) { //未超过浏览限制
                    boolean find = find(entity.getId(), NEWS_TABLE_NAME);
                    if (!find) {//没有找到先前的纪录
                        long nId = db.insert(NEWS_TABLE_NAME, null, cValue);
                        Log.e("success", "添加数据成功" + nId);
                    } else {
                        Log.e("fail", "无法添加数据成功");
                    }
                } else {
                    Log.i("db", "超过数量=====无法添加");
                }
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("error", "添加数据失败");
            } finally {
                // Closes the database in finally, so it is released whether the insert ran, was
                // skipped or threw SQLException.
                db.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 删除数据表中的数据
     */
    public void Delete(String id,String tableName) {
        // Removes every row whose id matches; the id is bound as a parameter, and errors are
        // dropped silently.
        try {
            SQLiteDatabase database = helper.getWritableDatabase();
            String where = "id = ?";
            String[] whereValue = {id};
            database.delete(tableName, where, whereValue);
        }catch(Exception e){

        }
    }


    //删除表数据
    public void deleteTable(String tableName){
        // Empties the table but keeps it, so later inserts need no re-creation.
        try{
            SQLiteDatabase database = helper.getWritableDatabase();
            database.execSQL("delete from "+tableName);
        }catch(Exception e){

        }
    }

    //查询表中该id是否存在
    public boolean find(String id, String table) {
        // True when at least one row has the id; errors report false, which lets insertNews still
        // try the insert.
        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            Cursor cursor = database.rawQuery("select * from " + table + " where id=?", new String[]{id});
            boolean result = cursor.moveToNext();
            cursor.close();
            return result;
        }catch(Exception e){
            return false;
        }
    }


    /**
     * 查询数据表所有数据
     */
    public List<NewsBean> QueryAllData(String tablename) {
        // Returns an empty list when the table is empty or any step fails; rows come back in the
        // table's default order, with no sorting applied.
        List<NewsBean> mylist = new ArrayList<>();
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.query(tablename, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                NewsBean news = new NewsBean();
                news.setId(cursor.getString(cursor.getColumnIndex("id")));
                news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                news.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
                news.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                news.setShareurl(cursor.getString(cursor.getColumnIndex("shareurl")));
                news.setLink(cursor.getString(cursor.getColumnIndex("link")));
                news.setDateline(cursor.getString(cursor.getColumnIndex("dateline")));
                news.setVideo(cursor.getString(cursor.getColumnIndex("video")));
                news.setSource(cursor.getString(cursor.getColumnIndex("source")));
                mylist.add(news);
            }
            cursor.close();
            db.close();
        }catch(Exception e){

        }
        return mylist;
    }




}
