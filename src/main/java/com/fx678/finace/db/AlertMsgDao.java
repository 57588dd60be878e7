/*
 * Stores fired-alert messages in the alertmsg table of AlertMsgDbHelper. The constructor already
 * opens the database, and every other method uses the shared db field, so they must run between
 * open() and close().
 */
package com.fx678.finace.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fx678.finace.data.AlertMsg;

public class AlertMsgDao {

	private SQLiteDatabase db;
	private AlertMsgDbHelper dbHelper;

	public AlertMsgDao(Context context) {
		dbHelper = new AlertMsgDbHelper(context);
		open();
	}

	// 插入数据
	public long insert(AlertMsg alertMsg) {
		// The insert runs in a transaction; the new row id is returned, or -1 when the insert
		// fails or throws.
		db.beginTransaction();
		long idsid = -1;
		try {
			ContentValues cv = new ContentValues();
			cv.put("title", alertMsg.getTitle());
			cv.put("msg", alertMsg.getMsg());
			cv.put("time", alertMsg.getTime());
			cv.put("alerttype", alertMsg.getAlerttype());
			idsid = db.insert(AlertMsgDbHelper.PRICE_ALERT_TABLE, null, cv);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			idsid = -1;
		} finally {
			db.endTransaction();
		}
		return idsid;
	}

	// 删除全部数据
	public void deleteAll() {
		db.execSQL("delete from " + AlertMsgDbHelper.PRICE_ALERT_TABLE);
	}

	// 删除特定的一条数据
	public void delete(String id) {
		db.execSQL("delete from " + AlertMsgDbHelper.PRICE_ALERT_TABLE
				+ " where _id = ?", new Object[] { id });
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
			db = dbHelper.getWritableDatabase();// 打开或创建数据库
		} catch (Exception e) {
		}
	}

	// 查询全部数据
	public Cursor queryAll() {
		// Newest messages come first because AUTOINCREMENT ids only grow; the caller must close
		// the returned cursor.
		Cursor cursor = db.rawQuery(
				"select * from " + AlertMsgDbHelper.PRICE_ALERT_TABLE
						+ " order by _id desc; ", null);
		return cursor;
	}

}
