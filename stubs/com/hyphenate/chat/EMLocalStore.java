// Local replacement of the chat SDK for this build: the SQLite file that keeps the messages and
// contacts of every user signed in on this device (column owner).
package com.hyphenate.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

class EMLocalStore extends SQLiteOpenHelper {

	EMLocalStore(Context context) {
		super(context, "hyphenate_local.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table message (msg_id text primary key, owner text, conversation text, msg_from text,"
				+ " msg_to text, direct integer, body text, attributes text, msg_time integer, status integer,"
				+ " acked integer, unread integer)");
		db.execSQL("create table contact (owner text, username text, primary key (owner, username))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** All conversations of owner with their messages, oldest message first. */
	synchronized Map<String, EMConversation> loadConversations(String owner) {
		Map<String, EMConversation> conversations = new LinkedHashMap<>();
		Cursor c = getReadableDatabase().query("message", null, "owner = ?", new String[]{owner}, null, null, "msg_time, rowid");
		try {
			while (c.moveToNext()) {
				String name = c.getString(c.getColumnIndexOrThrow("conversation"));
				EMConversation conversation = conversations.get(name);
				if (conversation == null) {
					conversation = new EMConversation(name);
					conversations.put(name, conversation);
				}
				EMMessage message = new EMMessage();
				message.msgId = c.getString(c.getColumnIndexOrThrow("msg_id"));
				message.from = c.getString(c.getColumnIndexOrThrow("msg_from"));
				message.to = c.getString(c.getColumnIndexOrThrow("msg_to"));
				message.direct = EMMessage.Direct.values()[c.getInt(c.getColumnIndexOrThrow("direct"))];
				message.body = new EMTextMessageBody(c.getString(c.getColumnIndexOrThrow("body")));
				message.attributes = new JSONObject(c.getString(c.getColumnIndexOrThrow("attributes")));
				message.msgTime = c.getLong(c.getColumnIndexOrThrow("msg_time"));
				message.status = EMMessage.Status.values()[c.getInt(c.getColumnIndexOrThrow("status"))];
				message.acked = c.getInt(c.getColumnIndexOrThrow("acked")) != 0;
				message.unread = c.getInt(c.getColumnIndexOrThrow("unread")) != 0;
				conversation.addMessage(message);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		} finally {
			c.close();
		}
		return conversations;
	}

	synchronized void saveMessage(String owner, String conversation, EMMessage message) {
		ContentValues values = new ContentValues();
		values.put("msg_id", message.msgId);
		values.put("owner", owner);
		values.put("conversation", conversation);
		values.put("msg_from", message.from);
		values.put("msg_to", message.to);
		values.put("direct", message.direct.ordinal());
		values.put("body", message.body.getMessage());
		values.put("attributes", message.attributes.toString());
		values.put("msg_time", message.msgTime);
		values.put("status", message.status.ordinal());
		values.put("acked", message.acked ? 1 : 0);
		values.put("unread", message.unread ? 1 : 0);
		getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Writes back the state that changes after a message is saved. */
	synchronized void updateMessage(EMMessage message) {
		ContentValues values = new ContentValues();
		values.put("status", message.status.ordinal());
		values.put("acked", message.acked ? 1 : 0);
		values.put("unread", message.unread ? 1 : 0);
		getWritableDatabase().update("message", values, "msg_id = ?", new String[]{message.msgId});
	}

	synchronized void markRead(String owner, String conversation) {
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		getWritableDatabase().update("message", values, "owner = ? and conversation = ?", new String[]{owner, conversation});
	}

	synchronized void deleteMessage(String msgId) {
		getWritableDatabase().delete("message", "msg_id = ?", new String[]{msgId});
	}

	synchronized void deleteMessages(String owner, String conversation) {
		getWritableDatabase().delete("message", "owner = ? and conversation = ?", new String[]{owner, conversation});
	}

	synchronized void saveContact(String owner, String username) {
		ContentValues values = new ContentValues();
		values.put("owner", owner);
		values.put("username", username);
		getWritableDatabase().insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	synchronized void deleteContact(String owner, String username) {
		getWritableDatabase().delete("contact", "owner = ? and username = ?", new String[]{owner, username});
	}
}
