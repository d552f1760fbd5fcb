// Local replacement of the chat UI kit for this build: base of a chat message row. A subclass
// inflates its layout into the row (onInflatView) and finds its views (onFindViewById); a sent
// row's layout holds the ids progress_bar and msg_status, found here as progressBar and
// statusView (null when absent). The chat list calls setUpView for the message shown; a tap on
// the row calls onBubbleClick.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {

	protected LayoutInflater inflater;
	protected Context context;
	protected BaseAdapter adapter;
	protected EMMessage message;
	protected int position;
	protected View progressBar;
	protected View statusView;

	public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context);
		this.context = context;
		this.message = message;
		this.position = position;
		this.adapter = adapter;
		inflater = LayoutInflater.from(context);
		onInflatView();
		// Looked up by name: the row layouts are the app's resources.
		progressBar = findViewById(getResources().getIdentifier("progress_bar", "id", context.getPackageName()));
		statusView = findViewById(getResources().getIdentifier("msg_status", "id", context.getPackageName()));
		onFindViewById();
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBubbleClick();
			}
		});
	}

	public void setUpView(EMMessage message, int position) {
		this.message = message;
		this.position = position;
		onSetUpView();
	}

	/** Has the row updated (onUpdateView) when sending its message succeeds or fails. */
	protected void setMessageSendCallback() {
		message.setMessageStatusCallback(new EMCallBack() {
			@Override
			public void onSuccess() {
				onUpdateView();
			}

			@Override
			public void onError(int code, String error) {
				onUpdateView();
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	protected abstract void onInflatView();

	protected abstract void onFindViewById();

	protected abstract void onUpdateView();

	protected abstract void onSetUpView();

	protected abstract void onBubbleClick();
}
