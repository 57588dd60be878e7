/*
 * Creates and seeds the SQLite database behind the news feature, with one table of channel
 * settings and one of saved articles. On a first open, onCreate builds both tables and inserts 14
 * default channels, all checked and numbered 1 to 14 in display order. onUpgrade discards both
 * tables, saved articles included, and then runs onCreate again. NewsStore builds one of these
 * helpers per instance and works through the database it opens.
 */
package com.fx678.finace.m1012.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

/**
 * 新鲜事 DB OpenHelper
 * <p/>
 * 新闻频道（newsconfig）
 * 新闻收藏（newskeeped）
 */
public class NewsDbOpenHelper extends SQLiteOpenHelper {

    /**
     * 数据库版本
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * 新鲜事数据库名称
     */
    private static final String DATABASE_NAME = "newsdbotc.db";

    /**
     * The file name and version are fixed, so every helper opens the same file; raising the
     * version is what triggers onUpgrade.
     */
    public NewsDbOpenHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the file has no schema yet, inside a transaction it
     * commits if the method returns normally. _news_type and aid are UNIQUE, so SQLite rejects a
     * second channel of the same type and a second save of the same article.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 新闻频道配置表
        db.execSQL("create table newsconfig " +
                "(_id integer primary key AUTOINCREMENT, "
                + "_news_type text not null UNIQUE, "
                + "_name text not null, "
                + "_ischecked integer, "
                + "_position integer); ");
        // 新闻收藏表
        db.execSQL("create table newskeeped " +
                "(_id integer primary key AUTOINCREMENT, "
                + "aid text not null UNIQUE, "
                + "title text not null, "
                + "dateline text, "
                + "COLUMN text, "
                + "pic text); ");
        // A failure while seeding is printed and swallowed, so the tables are still created and
        // committed; in the row-by-row branch, rows inserted before the failing statement stay.
        try {// 设置默认频道
            // 旧系统版本逐行插入
            if (Build.VERSION.SDK_INT >= 16) {
                // A multi-row VALUES list needs SQLite 3.7.11 or later, which API 16 brings. Older
                // platforms take the row-by-row branch, which inserts the same 14 rows in the same
                // order.
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_9','大宗商品','1','1'),('OTCB_N_10','贵金属','1','2'),('OTCB_N_11','文交所','1','3'),('OTCB_N_12','产权','1','4'),('OTCB_N_13','公共资源','1','5'),('OTCB_N_14','航运','1','6'),('OTCB_N_15','股权','1','7'),('OTCB_N_16','糖酒','1','8'),('OTCB_N_17','石油','1','9'),('OTCB_N_2','政策','1','10'),('OTCB_N_20','公告','1','11'),('OTCB_N_4','人物','1','12'),('OTCB_N_7','活动','1','13'),('NEWS_SHOU_CANG','收藏','1','14');");
            } else {
                // Values are written as quoted text, but integer column affinity stores '1' as the
                // integer 1, which is what the where _ischecked = 1 query in NewsStore matches.
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_9','大宗商品','1','1');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_10','贵金属','1','2');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_11','文交所','1','3');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_12','产权','1','4');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_13','公共资源','1','5');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_14','航运','1','6');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_15','股权','1','7');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_16','糖酒','1','8');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_17','石油','1','9');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_2','政策','1','10');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_20','公告','1','11');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_4','人物','1','12');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_7','活动','1','13');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_SHOU_CANG','收藏','1','14');");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any version change drops both tables and recreates them, so saved articles and channel edits
     * are lost and the defaults return; IF EXISTS lets this run even when a table is missing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS newsconfig");
        db.execSQL("DROP TABLE IF EXISTS newskeeped");
        // Reusing onCreate keeps the upgraded schema and default rows identical to a fresh
        // install.
        onCreate(db);
    }
}
