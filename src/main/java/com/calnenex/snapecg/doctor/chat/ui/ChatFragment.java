/*
 * Chooses, per message, between an ECG record row and the chat kit's default row. On a bubble long
 * press it opens ContextMenuActivity for a result, then copies, deletes or shares the remembered
 * message's text according to the result code that comes back.
 */
package com.calnenex.snapecg.doctor.chat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.calnenex.snapecg.doctor.chat.widget.ChatRowEcg;
import com.calnenex.snapecg.doctor.model.Patient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's chat fragment on the chat kit's EaseChatFragment: ECG record messages (a record's JSON
 * with its serverFileId) get a ChatRowEcg, and a long press opens ContextMenuActivity.
 */
public class ChatFragment extends EaseChatFragment {

	private static final int REQUEST_CODE_CONTEXT_MENU = 14;

	private EMMessage contextMenuMessage;

	@Override
	protected EaseChatRow createChatRow(EMMessage message, int position, BaseAdapter adapter) {
		// Non-text bodies yield an empty string, which JSONObject rejects, so they fall through to
		// the default row.
		String text = message.getBody() instanceof EMTextMessageBody
				? ((EMTextMessageBody) message.getBody()).getMessage() : "";
		try {
			// Text that is not a JSON object also throws. For example, "hello" gives a plain row,
			// while {"serverFileId":"x"} gives an ECG row.
			if (new JSONObject(text).has("serverFileId")) {
				// The "friend" argument decides which ChatRowEcg constructor runs; without it the
				// row is built with no patient.
				Patient patient = (Patient) getArguments().getSerializable("friend");
				return patient == null ? new ChatRowEcg(getActivity(), message, position, adapter)
						: new ChatRowEcg(getActivity(), message, position, adapter, patient);
			}
		} catch (JSONException e) {
			// not a record: a plain text row
		}
		return super.createChatRow(message, position, adapter);
	}

	@Override
	protected void onMessageBubbleLongClick(EMMessage message) {
		// Kept here because the menu returns only a code; the result handler reads this message.
		contextMenuMessage = message;
		startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message),
				REQUEST_CODE_CONTEXT_MENU);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from other requests, or results arriving with no remembered message, are
		// ignored.
		if (requestCode != REQUEST_CODE_CONTEXT_MENU || contextMenuMessage == null) {
			return;
		}
		String text = contextMenuMessage.getBody() instanceof EMTextMessageBody
				? ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage() : "";
		switch (resultCode) {
			case ContextMenuActivity.RESULT_CODE_COPY:
				((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
						.setPrimaryClip(ClipData.newPlainText(null, text));
				break;
			case ContextMenuActivity.RESULT_CODE_DELETE:
				// Removes the message from the conversation, then redraws the list so the bubble
				// disappears.
				conversation.removeMessage(contextMenuMessage.getMsgId());
				refreshMessages();
				break;
			case ContextMenuActivity.RESULT_CODE_FORWARD:
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, text), null));
				break;
		}
	}
}
