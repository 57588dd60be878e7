package com.fx678.finace.m1010.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fx678.finace.m1010.data.NewsConfig;
import com.fx678.finace.m1010.data.NewsModel;
import com.fx678.finace.m1010.data.NewsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻栏目配置 (顺序, 是否选中) 与收藏的新闻.
 */
public class NewsDatabase {

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "newsdb1010.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table newsconfig (_id integer primary key AUTOINCREMENT, "
                    + "_news_type text not null UNIQUE, _name text not null, _ischecked integer, _position integer);");
            db.execSQL("create table newskeeped (_id integer primary key AUTOINCREMENT, "
                    + "news_id text not null UNIQUE, title text not null, time text, image text, COLUMN text);");
            String[][] columns = {{"NEWS_YAO_WEN", "要闻"}, {"NEWS_HUANG_JIN", "黄金"}, {"NEWS_WAI_HUI", "外汇"},
                    {"NEWS_XI_DU_SHI_YOU", "石油"}, {"NEWS_SHOU_CANG", "收藏"}};
            for (int i = 0; i < columns.length; i++) {
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES (?,?,1,?);",
                        new Object[]{columns[i][0], columns[i][1], i + 1});
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private final SQLiteDatabase db;

    public NewsDatabase(Context context) {
        db = new Helper(context).getWritableDatabase();
    }

    /**
     * 已选的栏目, 按顺序.
     */
    public ArrayList<NewsConfig> getNewsConfigs() {
        return queryConfigs("select * from newsconfig where _ischecked = 1 order by _position;");
    }

    /**
     * 全部栏目, 按顺序.
     */
    public ArrayList<NewsConfig> getAllConfigs() {
        return queryConfigs("select * from newsconfig order by _position;");
    }

    private ArrayList<NewsConfig> queryConfigs(String sql) {
        ArrayList<NewsConfig> list = new ArrayList<NewsConfig>();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            NewsConfig config = new NewsConfig();
            config.setNews_type(cursor.getString(cursor.getColumnIndex("_news_type")));
            config.setNews_name(cursor.getString(cursor.getColumnIndex("_name")));
            config.setChecked(cursor.getInt(cursor.getColumnIndex("_ischecked")) > 0);
            list.add(config);
        }
        cursor.close();
        return list;
    }

    /**
     * 保存栏目的顺序和选中状态.
     */
    public void saveConfigs(List<NewsConfig> configs) {
        for (int i = 0; i < configs.size(); i++) {
            db.execSQL("update newsconfig set _ischecked = ?, _position = ? where _news_type = ?;",
                    new Object[]{configs.get(i).isChecked() ? 1 : 0, i + 1, configs.get(i).getNews_type()});
        }
    }

    public void addFavorite(NewsModel news) {
        ContentValues cv = new ContentValues();
        cv.put("news_id", news.getNews_id());
        cv.put("title", news.getNews_title());
        cv.put("time", news.getNews_time());
        cv.put("image", news.getNews_image());
        cv.put("COLUMN", news.getNews_column());
        db.insert("newskeeped", null, cv);
    }

    public void removeFavorite(String newsId) {
        db.execSQL("delete from newskeeped where news_id = ?;", new Object[]{newsId});
    }

    /**
     * 收藏的新闻, 最近收藏的在前.
     */
    public List<NewsResponse.News> getFavoriteNews() {
        List<NewsResponse.News> list = new ArrayList<NewsResponse.News>();
        Cursor cursor = db.rawQuery("select * from newskeeped order by _id desc;", null);
        while (cursor.moveToNext()) {
            list.add(new NewsResponse.News(cursor.getString(cursor.getColumnIndex("news_id")),
                    cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("time")),
                    cursor.getString(cursor.getColumnIndex("image")), cursor.getString(cursor.getColumnIndex("COLUMN"))));
        }
        cursor.close();
        return list;
    }

    public ArrayList<String> getFavoriteIds() {
        ArrayList<String> ids = new ArrayList<String>();
        Cursor cursor = db.rawQuery("select news_id from newskeeped;", null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        return ids;
    }

    public void close() {
        db.close();
    }
}
