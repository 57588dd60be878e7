/*
 * DAO for kept news. The constructor opens a writable database from NewsDbHelper, and every method
 * runs on that one handle, so after close() the object needs open() before reuse. Queries bind
 * newsId through ? placeholders rather than joining it into the SQL.
 */
package com.fx678.finace.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fx678.finace.data.NewsKeep;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的新闻 (newsdb.db 的 newskeep 表).
 */
public class NewsKeepDao {

	private final NewsDbHelper dbHelper;
	private SQLiteDatabase db;

	public NewsKeepDao(Context context) {
		dbHelper = new NewsDbHelper(context);
		open();
	}

	public void open() {
		db = dbHelper.getWritableDatabase();
	}

	public void close() {
		db.close();
	}

	public long insert(NewsKeep keep) {
		ContentValues cv = new ContentValues();
		cv.put("newsid", keep.getNews_id());
		cv.put("author", keep.getAuthor());
		cv.put("newscontent", keep.getNewscontent());
		cv.put("newstime", keep.getNewstime());
		cv.put("newstitle", keep.getNewstitle());
		cv.put("type", keep.getType());
		// Returns the new row id, or -1 if the insert fails. This method does no duplicate check
		// of its own, so call isKept first.
		return db.insert("newskeep", null, cv);
	}

	public void delete(String newsId) {
		// Removes every row with that newsid, so duplicate rows are deleted together.
		db.delete("newskeep", "newsid = ?", new String[]{newsId});
	}

	public Cursor queryById(String newsId) {
		// Returns an open cursor; the caller owns it and must close it, as isKept does.
		return db.rawQuery("select * from newskeep where newsid = ?", new String[]{newsId});
	}

	public boolean isKept(String newsId) {
		Cursor cursor = queryById(newsId);
		boolean kept = cursor.getCount() > 0;
		cursor.close();
		return kept;
	}

	/**
	 * 全部收藏, 最近收藏的在前.
	 */
	public List<NewsKeep> getAll() {
		List<NewsKeep> keeps = new ArrayList<NewsKeep>();
		Cursor cursor = db.rawQuery("select * from newskeep order by _id desc", null);
		while (cursor.moveToNext()) {
			NewsKeep keep = new NewsKeep();
			// Only three columns are read back, so content, author and type stay null on these
			// objects.
			keep.setNews_id(cursor.getString(cursor.getColumnIndex("newsid")));
			keep.setNewstitle(cursor.getString(cursor.getColumnIndex("newstitle")));
			keep.setNewstime(cursor.getString(cursor.getColumnIndex("newstime")));
			keeps.add(keep);
		}
		cursor.close();
		return keeps;
	}
}
