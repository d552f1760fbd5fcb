package com.calnenex.snapecg.doctor.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.calnenex.snapecg.doctor.chat.db.ChatDBManager;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.util.ArrayList;

/**
 * Chat (Hyphenate) setup, the signed-in doctor's chat name, nick and avatar, and the patients as
 * chat contacts.
 */
public class ChatHelper {

	private static final String TAG = ChatHelper.class.getSimpleName();

	private static ChatHelper instance;

	private SharedPreferences prefs;

	private UserProfileManager userProfileManager;

	public static synchronized ChatHelper getInstance() {
		if (instance == null)
			instance = new ChatHelper();
		return instance;
	}

	public void init(Context context) {
		EMClient.getInstance().init(context);
		prefs = context.getSharedPreferences("chat_helper", Context.MODE_PRIVATE);
		userProfileManager = new UserProfileManager();
	}

	/**
	 * Signs out of chat and forgets the doctor's chat name, nick and avatar. The callback may be
	 * null.
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		prefs.edit().clear().commit();
		EMClient.getInstance().logout(unbindDeviceToken, callback);
	}

	public UserProfileManager getUserProfileManager() {
		return userProfileManager;
	}

	public void setCurrentUserName(String userName) {
		prefs.edit().putString("current_user_name", userName).commit();
	}

	public void saveContact(Patient patient) {
		ChatDBManager.getInstance().saveContact(patient);
	}

	public void saveContactList(ArrayList<Patient> contacts) {
		ChatDBManager.getInstance().saveContactList(contacts);
	}

	public void addContact(String userName, String reason) {
		try {
			EMClient.getInstance().contactManager().addContact(userName, reason);
		} catch (HyphenateException e) {
			LogUtil.logException(TAG, e);
		}
	}

	/** The signed-in doctor's nick and avatar as the chat shows them. */
	public class UserProfileManager {

		public void setCurrentUser(String nick, String avatarUrl) {
			prefs.edit().putString("current_user_nick", nick).putString("current_user_avatar", avatarUrl).commit();
		}
	}
}
