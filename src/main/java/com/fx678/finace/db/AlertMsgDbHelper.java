/*
 * Defines the alert message history database, version 1, with one table whose text columns all
 * reject null.
 */
package com.fx678.finace.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AlertMsgDbHelper extends SQLiteOpenHelper {
	public static final String PRICE_ALERT_TABLE = "alertmsg";

	public AlertMsgDbHelper(Context context) {
		super(context, "pricealertmsg.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder createSql = new StringBuilder("create table "
				+ PRICE_ALERT_TABLE + " ");
		createSql.append("(");
		createSql.append("_id integer primary key AUTOINCREMENT, ");
		createSql.append("title text not null, ");
		createSql.append("msg text not null , ");
		createSql.append("time text not null, ");
		createSql.append("alerttype text not null ");
		createSql.append(");");
		db.execSQL(createSql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so stored messages are lost.
		db.execSQL("DROP TABLE IF EXISTS " + PRICE_ALERT_TABLE);
		onCreate(db);
	}
}
