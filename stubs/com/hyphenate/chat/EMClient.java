// Local replacement of the chat SDK for this build: the client. No password is checked; the
// signed-in user and the nick are kept in the app's private preferences, and the chat data in a
// private SQLite file (EMLocalStore). A login starts the link to the chat service (EMRelay).
// Callbacks run on the caller's thread.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

	private static EMClient instance;

	private SharedPreferences prefs;
	private EMLocalStore store;
	private final EMChatManager chatManager = new EMChatManager(this);
	private final EMContactManager contactManager = new EMContactManager(this);
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
	private EMRelay relay;

	public static synchronized EMClient getInstance() {
		if (instance == null)
			instance = new EMClient();
		return instance;
	}

	public void init(Context context) {
		stopRelay();
		prefs = context.getSharedPreferences("hyphenate_local", Context.MODE_PRIVATE);
		store = new EMLocalStore(context.getApplicationContext());
		// a user still signed in from the last run is signed in again
		if (getCurrentUser() != null)
			relay = EMRelay.start(this, getCurrentUser());
	}

	/** Records userName as the signed-in user. A blank user name or password fails. */
	public void login(String userName, String password, EMCallBack callback) {
		if (userName == null || TextUtils.isEmpty(userName.trim()) || password == null || TextUtils.isEmpty(password.trim())) {
			callback.onError(101, "user name or password is blank");
			return;
		}
		prefs.edit().putString("current_user", userName).remove("nick").commit();
		chatManager.reset();
		stopRelay();
		relay = EMRelay.start(this, userName);
		callback.onSuccess();
	}

	public void logout(boolean unbindToken, EMCallBack callback) {
		stopRelay();
		prefs.edit().remove("current_user").remove("nick").commit();
		chatManager.reset();
		if (callback != null)
			callback.onSuccess();
	}

	/** The signed-in user name, or null. */
	public String getCurrentUser() {
		return prefs.getString("current_user", null);
	}

	public boolean updateCurrentUserNick(String nick) {
		if (getCurrentUser() == null)
			return false;
		return prefs.edit().putString("nick", nick).commit();
	}

	public EMChatManager chatManager() {
		return chatManager;
	}

	public EMContactManager contactManager() {
		return contactManager;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	List<EMConnectionListener> connectionListeners() {
		return connectionListeners;
	}

	private synchronized void stopRelay() {
		if (relay != null)
			relay.stop();
		relay = null;
	}

	EMLocalStore store() {
		return store;
	}
}
