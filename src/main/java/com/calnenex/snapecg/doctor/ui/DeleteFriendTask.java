/*
 * Removes the current friend from the Hyphenate contact list, reading the IM user name from the
 * activity's friend field at run time.
 */
package com.calnenex.snapecg.doctor.ui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.calnenex.snapecg.doctor.util.LogUtil;

class DeleteFriendTask implements Runnable {
    final FriendDetailActivity activity;

    DeleteFriendTask(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // String.valueOf turns a null name into "null". A HyphenateException is only logged,
            // so the activity is not told that the delete failed.
            EMClient.getInstance().contactManager().deleteContact(String.valueOf(activity.friend.getImUserName()));
        } catch (HyphenateException e) {
            LogUtil.logExceptionWithMessage(FriendDetailActivity.pageName, "huan xin delete friend", e);
        }
    }
}
