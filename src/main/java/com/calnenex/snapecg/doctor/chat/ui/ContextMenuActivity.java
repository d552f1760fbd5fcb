/*
 * Shows a pop-up message menu whose layout depends on the type of the EMMessage passed as the
 * "message" extra. The caller gets its answer as the activity result: copy, delete or forward set
 * codes 1 to 3, and a touch closes the menu without setting one.
 */
package com.calnenex.snapecg.doctor.chat.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.calnenex.snapecg.doctor.R;

/**
 * 显示Context menu的activity, 就像个弹出框
 * 
 */
public class ContextMenuActivity extends BaseActivity {
	/**
	 * Result codes the caller reads after the menu closes; they are distinct from the platform's
	 * RESULT_CANCELED (0), which is what a touch-dismiss returns.
	 */
	public static final int RESULT_CODE_COPY = 1;
	public static final int RESULT_CODE_DELETE = 2;
	public static final int RESULT_CODE_FORWARD = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EMMessage message = getIntent().getParcelableExtra("message");
		switch (message.getType()) {
		case TXT:
			// Voice and video call records share the location menu, big expressions use the image
			// menu, and only plain text uses the text menu.
			if(message.getBooleanAttribute("is_video_call", false) || message.getBooleanAttribute("is_voice_call", false))
				setContentView(R.layout.em_context_menu_for_location);
			else if (message.getBooleanAttribute("em_is_big_expression", false))
				setContentView(R.layout.em_context_menu_for_image);
			else
				setContentView(R.layout.em_context_menu_for_text);
			break;
		case LOCATION:
			setContentView(R.layout.em_context_menu_for_location);
			break;
		case IMAGE:
			setContentView(R.layout.em_context_menu_for_image);
			break;
		case VOICE:
			setContentView(R.layout.em_context_menu_for_voice);
			break;
		case VIDEO:
			setContentView(R.layout.em_context_menu_for_video);
			break;
		case FILE:
			setContentView(R.layout.em_context_menu_for_location);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity closes it with no result set, so the caller receives
		// RESULT_CANCELED.
		finish();
		return true;
	}

	/**
	 * Takes a View so a layout's onClick attribute can call it, and finishes right after setting
	 * the code so the caller acts on it immediately.
	 */
	public void copy(View view) {
		setResult(RESULT_CODE_COPY);
		finish();
	}

	public void delete(View view) {
		setResult(RESULT_CODE_DELETE);
		finish();
	}

	public void forward(View view) {
		setResult(RESULT_CODE_FORWARD);
		finish();
	}
}
