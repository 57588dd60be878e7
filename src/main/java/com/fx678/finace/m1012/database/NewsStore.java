/*
 * Data-access wrapper over the news database that opens a writable connection as soon as it is
 * built and keeps it in a field until close. Query methods return raw cursors, and the list
 * methods walk those cursors into NewsConfig or NewsModel objects and close them. If opening
 * failed, the connection stays null, the query methods return null and the list methods return
 * empty lists.
 */
package com.fx678.finace.m1012.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fx678.finace.m1012.data.NewsConfig;
import com.fx678.finace.m1012.data.NewsModel;

import java.util.ArrayList;

/**
 * 新鲜事对应的数据访问对象（DAO）
 */
public class NewsStore {
    /**
     * 新鲜事DB帮助类
     */
    private NewsDbOpenHelper helper;
    /**
     * 新鲜事DB
     */
    private SQLiteDatabase db;

    /**
     * The connection opens eagerly, so constructing a store can create or upgrade the database
     * file.
     */
    public NewsStore(final Context context) {
        this.helper = new NewsDbOpenHelper(context);
        open();
    }

    /**
     * 获取已选频道列表
     *
     * @return list
     */
    public ArrayList<NewsConfig> getChannels() {
        ArrayList<NewsConfig> list = new ArrayList<>();
        Cursor cursor = queryChecked();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                NewsConfig config = new NewsConfig();
                config.setNews_type(cursor.getString(cursor.getColumnIndex("_news_type")));
                config.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                config.setNews_name(cursor.getString(cursor.getColumnIndex("_name")));
                config.setPosition(cursor.getInt(cursor.getColumnIndex("_position")));
                // Any value above 0 counts as checked, though queryChecked only returns rows equal
                // to 1.
                config.setChecked(cursor.getInt(cursor.getColumnIndex("_ischecked")) > 0);
                list.add(config);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 添加收藏
     *
     * @param news 新鲜事模型
     */
    public void addKeep(NewsModel news) {
        // insert reports a clash on the UNIQUE aid by returning -1 rather than throwing, so saving
        // an already-saved article leaves the existing row and still marks the transaction
        // successful.
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("aid", news.getNews_id());
            cv.put("title", news.getNews_title());
            cv.put("dateline", news.getNews_time());
            cv.put("pic", news.getNews_image());
            cv.put("COLUMN", news.getNews_column());
            db.insert("newskeeped", null, cv);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 取消收藏
     *
     * @param news_id 新鲜事ID
     */
    public void removeKeep(String news_id) {
        // The id is bound as an argument, and an id with no saved row deletes nothing.
        db.execSQL("delete from newskeeped where aid = ?", new Object[]{news_id});
    }

    /**
     * 获取已选新鲜事频道
     *
     * @return db cursor
     */
    public Cursor queryChecked() {
        Cursor cursor = null;
        // With the default seed this returns all 14 channels, sorted by positions 1 to 14.
        final String sql = "select * from newsconfig where _ischecked = 1 order by _position; ";
        if (db != null) {
            cursor = db.rawQuery(sql, null);
        }
        return cursor;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        try {
            // Exceptions from closing are swallowed, and the field keeps pointing at the closed
            // connection.
            db.close();
        } catch (Exception ignored) {

        }
    }

    /**
     * 打开数据库
     */
    public synchronized void open() {
        try {
            db = helper.getWritableDatabase();
        } catch (Exception ignored) {

        }
    }

    /**
     * 获取收藏的文章列表
     *
     * @return list
     */
    public ArrayList<NewsModel> getKeeps() {
        ArrayList<NewsModel> list = new ArrayList<>();
        Cursor cursor = queryKeeps();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                NewsModel news = new NewsModel();
                news.setNews_id(cursor.getString(cursor.getColumnIndex("aid")));
                news.setNews_title(cursor.getString(cursor.getColumnIndex("title")));
                news.setNews_time(cursor.getString(cursor.getColumnIndex("dateline")));
                news.setNews_image(cursor.getString(cursor.getColumnIndex("pic")));
                news.setNews_column(cursor.getString(cursor.getColumnIndex("COLUMN")));
                list.add(news);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取收藏的文章ID列表
     *
     * @return id list
     */
    public ArrayList<String> getKeepIds() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = queryKeepIds();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // NewsDetailFragment only tests membership in this list, so table order does not
                // matter.
                list.add(cursor.getString(cursor.getColumnIndex("aid")));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取收藏文章的ID列表
     *
     * @return cursor
     */
    public Cursor queryKeepIds() {
        Cursor cursor = null;
        final String sql = "select aid from newskeeped ; ";
        if (db != null) {
            cursor = db.rawQuery(sql, null);
        }
        return cursor;
    }

    /**
     * 查询所有收藏的新鲜事文章
     *
     * @return cursor
     */
    public Cursor queryKeeps() {
        Cursor cursor = null;
        // AUTOINCREMENT ids grow with each insert, so descending _id puts the most recently saved
        // article first.
        final String sql = "select * from newskeeped order by _id desc; ";
        if (db != null) {
            cursor = db.rawQuery(sql, null);       //执行Sql语句
        }
        return cursor;
    }
}
