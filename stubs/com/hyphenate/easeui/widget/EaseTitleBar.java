// Local replacement of the chat UI kit for this build: the chat screen's title bar (a centred
// title).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EaseTitleBar extends FrameLayout {

	private final TextView titleView;

	public EaseTitleBar(Context context) {
		super(context);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
