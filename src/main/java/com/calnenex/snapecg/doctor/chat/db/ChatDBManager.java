/*
 * Writes patients as chat contact rows (IM user name, shown name, avatar) into the per-user chat
 * database. Every call asks DbOpenHelper for its current database, so after closeDB the next write
 * lands in the file of the chat user signed in then.
 */
package com.calnenex.snapecg.doctor.chat.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.Patient;

import java.util.List;

/**
 * Writes the chat contacts (IM user name, shown name, avatar) into DbOpenHelper's database.
 */
public class ChatDBManager {

	private static final ChatDBManager instance = new ChatDBManager();

	public static ChatDBManager getInstance() {
		return instance;
	}

	public void saveContact(Patient patient) {
		save(db(), patient);
	}

	/**
	 * One transaction covers the whole list: the rows commit together, an exception thrown
	 * mid-loop rolls all of them back, and an empty list commits nothing.
	 */
	public void saveContactList(List<Patient> contacts) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			for (Patient patient : contacts)
				save(db, patient);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	// The shown name is the remark when set, otherwise the name.
	private void save(SQLiteDatabase db, Patient patient) {
		ContentValues values = new ContentValues();
		values.put("username", patient.getImUserName());
		values.put("nick", TextUtils.isEmpty(patient.getRemark()) ? patient.getName() : patient.getRemark());
		values.put("avatar", patient.getAvatar());
		// username is the primary key, so an existing contact is overwritten, and duplicates in
		// one list leave the last one.
		db.insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void closeDB() {
		DbOpenHelper.getInstance(EcgApplication.getAppContext()).closeDB();
	}

	private SQLiteDatabase db() {
		return DbOpenHelper.getInstance(EcgApplication.getAppContext()).getWritableDatabase();
	}
}
