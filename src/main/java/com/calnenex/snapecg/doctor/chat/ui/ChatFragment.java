package com.calnenex.snapecg.doctor.chat.ui;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * The app's chat fragment on the chat kit's EaseChatFragment.
 */
public class ChatFragment extends EaseChatFragment {
}
