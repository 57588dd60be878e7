/*
 * Defines the price alert database, version 2, whose single table holds one row per unique code
 * with three threshold texts and three state flags.
 */
package com.fx678.finace.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AlertPriceDbHelper extends SQLiteOpenHelper {
	public static final String PRICE_ALERT_TABLE = "alertprice";

	public AlertPriceDbHelper(Context context) {
		super(context, "pricealert.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder createSql = new StringBuilder(
				"create table alertprice ");
		createSql.append("(");
		createSql.append("_id integer primary key AUTOINCREMENT, ");
		createSql.append("key text not null, ");
		// UNIQUE on code is what lets AlertPriceDao match rows by code alone and makes a second
		// insert for the same code fail.
		createSql.append("code text not null UNIQUE, ");
		createSql.append("name text not null, ");
		createSql.append("df text not null, ");
		createSql.append("alertabove text not null, ");
		createSql.append("alertabove_state boolean, ");
		createSql.append("alertbelow text not null, ");
		createSql.append("alertbelow_state boolean, ");
		createSql.append("alertchange100 text not null, ");
		createSql.append("alertchange100_state boolean ");
		createSql.append(");");
		db.execSQL(createSql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading, for instance from version 1 to 2, drops the table and recreates it, so every
		// saved alert is lost.
		db.execSQL("DROP TABLE IF EXISTS " + "alertprice");
		onCreate(db);
	}
}
