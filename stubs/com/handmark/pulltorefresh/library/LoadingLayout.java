// Part of the PullToRefresh replacement for this build (the library is not served): the loading
// row shown while pulling or refreshing, with the label for the current state and the
// last-updated line.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's loading layout, which shows an image (an arrow or a spinner) and animates
 * it while pulling and refreshing, this stub shows only its two text rows, with no image or
 * animation.
 */
public class LoadingLayout extends LinearLayout {

    private final TextView labelView;
    private final TextView lastUpdatedView;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    private PullToRefreshBase.State state = PullToRefreshBase.State.RESET;

    LoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        labelView = new TextView(context);
        lastUpdatedView = new TextView(context);
        lastUpdatedView.setVisibility(GONE);
        addView(labelView);
        addView(lastUpdatedView);
        setVisibility(GONE);
    }

    /** Shows the row for a state; hidden at RESET. */
    void show(PullToRefreshBase.State state) {
        this.state = state;
        setVisibility(state == PullToRefreshBase.State.RESET ? GONE : VISIBLE);
        switch (state) {
            case PULL_TO_REFRESH:
                labelView.setText(pullLabel);
                break;
            case RELEASE_TO_REFRESH:
                labelView.setText(releaseLabel);
                break;
            case REFRESHING:
                labelView.setText(refreshingLabel);
                break;
        }
    }

    void setPullLabel(CharSequence label) {
        pullLabel = label;
        show(state);
    }

    void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
        show(state);
    }

    void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        show(state);
    }

    void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedView.setText(label);
        lastUpdatedView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }
}
