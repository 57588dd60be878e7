/*
 * Creates the newsdb database, version 1, with a newskeep table whose unique newsid column stores
 * each news item at most once.
 */
package com.fx678.finace.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsDbHelper extends SQLiteOpenHelper {
	public NewsDbHelper(Context context) {
		super(context, "newsdb.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder createSql = new StringBuilder(
				"create table newskeep (_id integer primary key AUTOINCREMENT, newsid text not null UNIQUE, author text not null, newscontent text not null, newstime text not null, newstitle text not null, type text not null );");
		db.execSQL(createSql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops newskeep and recreates it empty, losing saved items.
		db.execSQL("DROP TABLE IF EXISTS newskeep");
		onCreate(db);
	}
}
