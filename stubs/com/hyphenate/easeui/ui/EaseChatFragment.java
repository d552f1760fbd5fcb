// Local replacement of the chat UI kit for this build: the chat with one user (argument "userId").
// A title bar (hidden unless a subclass shows it), the messages, oldest first, and an input with
// a send button. Opening the chat and messages arriving while it is shown mark the conversation
// read. Subclasses may change the row of a message (createChatRow) and act on a long press
// (onMessageBubbleLongClick).
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

	protected EaseTitleBar titleBar;
	protected String toChatUsername;
	protected EMConversation conversation;
	protected ListView listView;
	protected EditText inputView;

	private List<EMMessage> messages = new ArrayList<>();
	private final MessageAdapter messageAdapter = new MessageAdapter();
	private final Handler handler = new Handler(Looper.getMainLooper());

	// Messages are delivered on any thread; the list is updated on the main thread.
	private final EMMessageListener messageListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(final List<EMMessage> received) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!isAdded())
						return;
					for (EMMessage message : received) {
						if (toChatUsername.equals(message.getFrom())) {
							conversation.markAllMessagesAsRead();
							refreshMessages();
							return;
						}
					}
				}
			});
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		titleBar = new EaseTitleBar(context);
		// The title bar starts hidden in this stub, unlike the kit's chat screen, which shows it;
		// a subclass has to make it visible itself.
		titleBar.setVisibility(View.GONE);
		root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (48 * context.getResources().getDisplayMetrics().density)));
		listView = new ListView(context);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout inputBar = new LinearLayout(context);
		inputView = new EditText(context);
		inputBar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		ImageButton sendButton = new ImageButton(context);
		sendButton.setImageResource(android.R.drawable.ic_menu_send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputView.getText().toString();
				if (text.trim().length() > 0) {
					inputView.setText("");
					sendTextMessage(text);
				}
			}
		});
		inputBar.addView(sendButton);
		root.addView(inputBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		toChatUsername = getArguments().getString("userId");
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
		setUpView();
	}

	protected void setUpView() {
		titleBar.setTitle(toChatUsername);
		listView.setAdapter(messageAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
		conversation.markAllMessagesAsRead();
		refreshMessages();
	}

	@Override
	public void onPause() {
		super.onPause();
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
	}

	protected void sendTextMessage(String content) {
		sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
	}

	protected void sendMessage(EMMessage message) {
		EMClient.getInstance().chatManager().sendMessage(message);
		refreshMessages();
	}

	/** Reloads the messages of the conversation and shows the newest. */
	protected void refreshMessages() {
		messages = conversation.getAllMessages();
		messageAdapter.notifyDataSetChanged();
		listView.setSelection(messages.size() - 1);
	}

	/** The row that shows message; a plain text row unless a subclass returns its own. */
	protected EaseChatRow createChatRow(EMMessage message, int position, BaseAdapter adapter) {
		return new TextChatRow(getActivity(), message, position, adapter);
	}

	protected void onMessageBubbleLongClick(EMMessage message) {
	}

	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public EMMessage getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final EMMessage message = messages.get(position);
			EaseChatRow row = createChatRow(message, position, this);
			row.setUpView(message, position);
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					onMessageBubbleLongClick(message);
					return true;
				}
			});
			return row;
		}
	}

	/** Text on the left for received messages, on the right for sent ones. */
	private static class TextChatRow extends EaseChatRow {

		private TextView textView;

		TextChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
			super(context, message, position, adapter);
		}

		@Override
		protected void onInflatView() {
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
			setPadding(padding, padding, padding, padding);
			textView = new TextView(context);
			addView(textView);
		}

		@Override
		protected void onFindViewById() {
		}

		@Override
		protected void onUpdateView() {
		}

		@Override
		protected void onSetUpView() {
			setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
			textView.setText(EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()));
		}

		@Override
		protected void onBubbleClick() {
		}
	}
}
