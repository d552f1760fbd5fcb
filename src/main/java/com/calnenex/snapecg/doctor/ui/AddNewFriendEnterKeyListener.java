/*
 * Turns a released Enter key in the watched view into a click on the activity's search button, so
 * pressing Enter runs the same search as tapping it.
 */
package com.calnenex.snapecg.doctor.ui;

import android.view.KeyEvent;
import android.view.View;

class AddNewFriendEnterKeyListener implements View.OnKeyListener {

    final AddNewFriendActivity activity;

    AddNewFriendEnterKeyListener(AddNewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.searchButton.performClick();
        }
        // Returning false leaves the key event unconsumed, so the view still gets its default
        // Enter handling.
        return false;
    }
}
