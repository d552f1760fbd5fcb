/*
 * Wraps one writable SQLite database, opened through its own DatabaseHelper, with pass-through
 * methods for raw and table queries, inserts, updates and deletes.
 */
package com.calnenex.snapecg.doctor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

    private Context context;
    private DatabaseHelper helper = null;
    private SQLiteDatabase database;

    public DatabaseManager(Context context) {
        this.context = context;
        if (helper == null)
            helper = new DatabaseHelper(this.context);

        // Opening the writable database runs DatabaseHelper's onCreate or onUpgrade when needed,
        // so constructing this class can do schema work. The connection is kept for all later
        // calls.
        database = helper.getWritableDatabase();
    }


    public Cursor rawQuery(String selection, String[] args) {
        return database.rawQuery(selection, args);
    }


    public Cursor query(String tableName, String[] projection, String selection, String[] selectionArgs) {
        // No grouping, having or ordering is applied. The caller owns the returned Cursor and must
        // close it.
        Cursor cursor = database.query(tableName, projection, selection, selectionArgs, null, null, null);
        return cursor;
    }

    public long insert(String tableName, ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return database.insert(tableName, null, values);
    }

    public long update(String tableName, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(tableName, values, selection, selectionArgs);
    }

    public void delete(String tableName, String selection, String[] selectionArgs) {
        database.delete(tableName, selection, selectionArgs);
    }
}
