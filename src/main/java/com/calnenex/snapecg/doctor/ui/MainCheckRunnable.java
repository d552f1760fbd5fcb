/*
 * Refreshes the message badge by calling the static MainActivity.refreshMessageBadge each time it
 * runs.
 */
package com.calnenex.snapecg.doctor.ui;

class MainCheckRunnable implements Runnable {
    final MainActivity activity;

    MainCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.refreshMessageBadge();
    }
}
