/*
 * Keeps one alert setting row per instrument code in the alertprice table of AlertPriceDbHelper.
 * The constructor opens the database into the shared db field. Writes go through insert and
 * update, and reads go through queryByCode and queryAll, whose cursors exists, getAll and
 * getByCode turn into results. When the database could not be opened, insert returns -1 and the
 * query methods return null, which the readers treat as no rows.
 */
package com.fx678.finace.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fx678.finace.data.AlertPrice;

import java.util.ArrayList;

public class AlertPriceDao {

	private SQLiteDatabase db;
	private AlertPriceDbHelper dbHelper;

	public AlertPriceDao(Context context) {
		dbHelper = new AlertPriceDbHelper(context);
		open();
	}

	// 插入数据
	public long insert(AlertPrice alertPrice) {
		long idsid = -1;
		if (db != null) {
			db.beginTransaction();
			try {
				ContentValues cv = new ContentValues();
				cv.put("key", alertPrice.getKey());
				cv.put("code", alertPrice.getCode());
				cv.put("name", alertPrice.getName());
				cv.put("df", alertPrice.getDf());
				cv.put("alertabove", alertPrice.getAlertabove());
				// Boolean states are written through ContentValues as 1 or 0, which getAll and
				// getByCode read back with a greater-than-zero test.
				cv.put("alertabove_state",
						alertPrice.isAlertabove_state());
				cv.put("alertbelow", alertPrice.getAlertbelow());
				cv.put("alertbelow_state",
						alertPrice.isAlertbelow_state());
				cv.put("alertchange100",
						alertPrice.getAlertchange100());
				cv.put("alertchange100_state",
						alertPrice.isAlertchange100_state());
				// Because code is UNIQUE, inserting a code that already exists fails and returns
				// -1 instead of adding a second row.
				idsid = db.insert(AlertPriceDbHelper.PRICE_ALERT_TABLE, null,
						cv);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				idsid = -1;
			} finally {
				db.endTransaction();
			}
		}
		return idsid;
	}

	// 更新数据
	public int update(String code, AlertPrice alertPrice) {
		// Every column is rewritten from alertPrice for the row matching code; the result is the
		// number of rows changed, 0 when no alert exists for that code.
		String whereClause = "code=?";// 修改条件
		String[] whereArgs = { code };// 修改条件
		ContentValues cv = new ContentValues();
		cv.put("key", alertPrice.getKey());
		cv.put("code", alertPrice.getCode());
		cv.put("name", alertPrice.getName());
		cv.put("df", alertPrice.getDf());
		cv.put("alertabove", alertPrice.getAlertabove());
		cv.put("alertabove_state", alertPrice.isAlertabove_state());
		cv.put("alertbelow", alertPrice.getAlertbelow());
		cv.put("alertbelow_state", alertPrice.isAlertbelow_state());
		cv.put("alertchange100", alertPrice.getAlertchange100());
		cv.put("alertchange100_state", alertPrice.isAlertchange100_state());
		return db.update(AlertPriceDbHelper.PRICE_ALERT_TABLE, cv, whereClause,
				whereArgs);
	}

	// 关闭数据库
	public void close() {
		try {
			db.close();// 关闭数据库.
		} catch (Exception e) {
		}
	}

	// 打开数据库
	public void open() {
		try {
			// getWritableDatabase creates or upgrades the database when needed; if it throws, db
			// keeps its earlier value, which is null on the first call.
			db = dbHelper.getWritableDatabase();// 打开或创建数据库
		} catch (Exception e) {
		}
	}

	// 查询特定关键字code的数据
	public Cursor queryByCode(String code) {
		Cursor cursor = null;
		if (db != null) {
			// The code is bound as a parameter rather than pasted into the SQL text.
			cursor = db.rawQuery("select * from "
					+ AlertPriceDbHelper.PRICE_ALERT_TABLE + " where code=?;",
					new String[] { String.valueOf(code) });
		}
		return cursor;
	}

	// 查询全部数据
	public Cursor queryAll() {
		Cursor cursor = null;
		if (db != null) {
			cursor = db.rawQuery("select * from "
					+ AlertPriceDbHelper.PRICE_ALERT_TABLE + " ; ", null);
		}
		return cursor;
	}

	// 数据是否存在
	public boolean exists(String code) {
		boolean isExist = false;
		if (db != null) {
			ArrayList<AlertPrice> newsList = new ArrayList<AlertPrice>();
			Cursor cursor = queryByCode(code);
			if (null != cursor) {
				// Only the first row is checked; since code is unique, at most one can match.
				if (cursor.moveToNext()) {
					AlertPrice alertPrice = new AlertPrice();
					alertPrice.setCode(cursor.getString(cursor
							.getColumnIndex("code")));
					newsList.add(alertPrice);
					isExist = true;
				}
				cursor.close();
			}
		}
		return isExist;
	}

	// 读取全部提醒
	public ArrayList<AlertPrice> getAll() {
		ArrayList<AlertPrice> alertPriceList = new ArrayList<AlertPrice>();
		// Rows come in table order because queryAll has no order clause; a null cursor gives an
		// empty list.
		Cursor cursor = queryAll();
		if (null != cursor) {
			while (cursor.moveToNext()) {
				AlertPrice alertPrice = new AlertPrice();
				alertPrice.setCode(cursor.getString(cursor
						.getColumnIndex("code")));
				alertPrice.setKey(cursor.getString(cursor.getColumnIndex("key")));
				alertPrice.setName(cursor
						.getString(cursor.getColumnIndex("name")));
				alertPrice.setDf(cursor.getString(cursor.getColumnIndex("df")));
				alertPrice.setAlertabove(cursor.getString(cursor
						.getColumnIndex("alertabove")));
				int alertabovestate = cursor.getInt(cursor.getColumnIndex("alertabove_state"));
				// Any positive value becomes true, so a stored 1 reads as true and 0 as false.
				if( alertabovestate > 0){
					alertPrice.setAlertabove_state(true);
				}else{
					alertPrice.setAlertabove_state(false);
				}
				alertPrice.setAlertbelow(cursor.getString(cursor
						.getColumnIndex("alertbelow")));
				int alertbelowstate = cursor.getInt(cursor.getColumnIndex("alertbelow_state"));
				if( alertbelowstate > 0){
					alertPrice.setAlertbelow_state(true);
				}else{
					alertPrice.setAlertbelow_state(false);
				}
				alertPrice.setAlertchange100(cursor.getString(cursor
						.getColumnIndex("alertchange100")));
				int alertchange100state = cursor.getInt(cursor.getColumnIndex("alertchange100_state"));
				if( alertchange100state > 0){
					alertPrice.setAlertchange100_state(true);
				}else{
					alertPrice.setAlertchange100_state(false);
				}
				alertPriceList.add(alertPrice);
			}
			cursor.close();
		}
		return alertPriceList;
	}

	// 读取特定code的提醒
	public AlertPrice getByCode(String code) {
		// If no row matches, this AlertPrice is returned as freshly constructed with no setter
		// called, so exists is the way to tell a missing code.
		AlertPrice alertPrice = new AlertPrice();
		Cursor cursor = queryByCode(code);
		if (null != cursor) {
			while (cursor.moveToNext()) {
				alertPrice.setCode(cursor.getString(cursor
						.getColumnIndex("code")));
				alertPrice.setKey(cursor.getString(cursor.getColumnIndex("key")));
				alertPrice.setName(cursor
						.getString(cursor.getColumnIndex("name")));
				alertPrice.setDf(cursor.getString(cursor.getColumnIndex("df")));
				alertPrice.setAlertabove(cursor.getString(cursor
						.getColumnIndex("alertabove")));
				int alertabovestate = cursor.getInt(cursor.getColumnIndex("alertabove_state"));
				if( alertabovestate > 0){
					alertPrice.setAlertabove_state(true);
				}else{
					alertPrice.setAlertabove_state(false);
				}
				alertPrice.setAlertbelow(cursor.getString(cursor
						.getColumnIndex("alertbelow")));
				int alertbelowstate = cursor.getInt(cursor.getColumnIndex("alertbelow_state"));
				if( alertbelowstate > 0){
					alertPrice.setAlertbelow_state(true);
				}else{
					alertPrice.setAlertbelow_state(false);
				}
				alertPrice.setAlertchange100(cursor.getString(cursor
						.getColumnIndex("alertchange100")));
				int alertchange100state = cursor.getInt(cursor.getColumnIndex("alertchange100_state"));
				if( alertchange100state > 0){
					alertPrice.setAlertchange100_state(true);
				}else{
					alertPrice.setAlertchange100_state(false);
				}
			}
			cursor.close();
		}
		return alertPrice;
	}
	
}
