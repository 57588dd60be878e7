/*
 * Creates the customprice database at version 1 with one table keyed by an auto-increment id,
 * where code is unique and all three text columns are required. Upgrading drops the table and
 * recreates it, so stored rows are lost.
 */
package com.fx678.finace.customprice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 自定义行情数据库操作类
 */
public class CustomPriceDbHelper extends SQLiteOpenHelper {
    public CustomPriceDbHelper(Context context) {
        super(context, "customprice.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建自定义行情数据库
        String sql = "create table customprice (_id integer primary key AUTOINCREMENT, code text not null UNIQUE, " +
                "codename text not null, ex text not null );";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS customprice");
        onCreate(db);
    }
}
