/*
 * Wraps the customprice SQLite table. The constructor opens a writable database; callers then
 * query, insert or delete rows by code and must call close when done. The summary and code-list
 * methods read every row and join fields into one delimited string.
 */
package com.fx678.finace.customprice.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fx678.finace.customprice.model.CustomPrice;

public class CustomPriceDao {
    /**
     * Stays null if getWritableDatabase fails, because open swallows the error.
     */
    private SQLiteDatabase database;
    private CustomPriceDbHelper helper;

    public CustomPriceDao(Context context) {
        helper = new CustomPriceDbHelper(context);
        open();
    }

    /**
     * 返回敘述符|代碼 加逗號
     * */
    public String getCustomPriceSummary() {
        // Each row appends ",ex|code", and the first comma is removed at the end: rows (ex A, code
        // 1) and (ex B, code 2) give "A|1,B|2", and no rows give an empty string.
        String summary = "";
        Cursor cursor = queryAll();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CustomPrice item = new CustomPrice();
                item.setCode(cursor.getString(cursor.getColumnIndex("code")));
                item.setCodeName(cursor.getString(cursor.getColumnIndex("codename")));
                item.setEx(cursor.getString(cursor.getColumnIndex("ex")));
                summary += "," + item.getEx() + "|" + item.getCode();
            }
            cursor.close();
        }
        return summary.replaceFirst(",", "");
    }

    public void insert(CustomPrice bean) {
        // The insert runs in a transaction; setTransactionSuccessful is reached only if nothing
        // throws, so an exception rolls back. A duplicate code breaks the UNIQUE constraint, which
        // SQLiteDatabase.insert reports by returning -1 rather than throwing, and that result is
        // ignored.
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("code", bean.getCode());
            values.put("codename", bean.getCodeName());
            values.put("ex", bean.getEx());
            database.insert("customprice", null, values);
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }
    }

    public boolean contains(String code) {
        CustomPrice item = new CustomPrice();
        boolean find = false;
        // Queries rows whose code equals the argument, checks equality again on each row, and
        // returns true on the first match.
        Cursor cursor = queryByCode(code);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                item.setCode(cursor.getString(cursor.getColumnIndex("code")));
                item.setCodeName((cursor.getString(cursor.getColumnIndex("codename"))));
                item.setEx(cursor.getString(cursor.getColumnIndex("ex")));
                if (item.getCode().equals(code)) {
                    find = true;
                    break;
                }
            }
            cursor.close();
        }
        return find;
    }

    public String getCodes() {
        String code = "";
        Cursor cursor = queryAll();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                CustomPrice item = new CustomPrice();
                item.setCode(cursor.getString(cursor.getColumnIndex("code")));
                item.setCodeName(cursor.getString(cursor.getColumnIndex("codename")));
                item.setEx(cursor.getString(cursor.getColumnIndex("ex")));
                // Joins codes with "|" and strips the leading one, so codes 1 and 2 give "1|2";
                // the pipe is escaped because replaceFirst takes a regex.
                code += "|" + item.getCode();
            }
            cursor.close();
        }

        return code.replaceFirst("\\|", "");
    }

    public void deleteByCode(String code) {
        // The code is a bound argument; String.valueOf turns a null code into the text "null".
        database.execSQL("delete from customprice where code = ?;", new Object[]{String.valueOf(code)});
    }


    public int getCount() {
        int counts = 0;
        Cursor cursor = queryAll();
        if (cursor != null) {
            // Counts the rows of a full-table query, and gives zero if the cursor is null.
            counts = cursor.getCount();
            cursor.close();
        }
        return counts;
    }

    public Cursor queryByCode(String code) {
        return database.rawQuery("select * from customprice where code = ?;", new String[]{String.valueOf(code)});
    }

    public Cursor queryAll() {
        return database.rawQuery("select * from customprice", null);
    }

    public void close() {
        try {
            // Errors from closing are ignored.
            database.close();
        } catch (Exception e) {

        }
    }

    public void open() {
        try {
            database = helper.getWritableDatabase();
        } catch (Exception e) {
        }
    }
}
