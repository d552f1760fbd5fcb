/*
 * Reads and replaces a one-row count in the database that DbOpenHelper opens for the signed-in
 * chat user.
 */
package com.calnenex.snapecg.doctor.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The unread new-friend count, kept in DbOpenHelper's database.
 */
public class InviteMessageDao {

	private final Context context;

	public InviteMessageDao(Context context) {
		this.context = context;
	}

	public int getUnreadMessagesCount() {
		Cursor cursor = DbOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count from unread_count", null);
		try {
			// With no row yet, as in a fresh database, the count reads as 0.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public void saveUnreadMessageCount(int count) {
		SQLiteDatabase db = DbOpenHelper.getInstance(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("count", count);
		db.beginTransaction();
		try {
			// Deleting before inserting keeps the table at most one row, and the transaction
			// applies both in one commit.
			db.delete("unread_count", null, null);
			db.insert("unread_count", null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
