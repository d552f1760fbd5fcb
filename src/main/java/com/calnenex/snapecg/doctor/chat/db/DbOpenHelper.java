package com.calnenex.snapecg.doctor.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;

/**
 * The chat side's own database, one file per signed-in chat user: the patients as chat contacts
 * and the unread new-friend count. closeDB closes the file, so the next getInstance opens the one
 * of the user signed in then.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	private static DbOpenHelper instance;

	private DbOpenHelper(Context context) {
		super(context, EMClient.getInstance().getCurrentUser() + "_chat.db", null, 1);
	}

	public static synchronized DbOpenHelper getInstance(Context context) {
		if (instance == null)
			instance = new DbOpenHelper(context.getApplicationContext());
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table contact (username text primary key, nick text, avatar text)");
		db.execSQL("create table unread_count (count integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void closeDB() {
		synchronized (DbOpenHelper.class) {
			close();
			instance = null;
		}
	}
}
