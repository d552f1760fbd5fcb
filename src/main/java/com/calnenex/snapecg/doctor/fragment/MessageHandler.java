/*
 * Dispatches MessageFragment UI work by message code: 0 redraws the conversation list and its
 * placeholder, 1 turns the banner pager, and 2 reloads through refresh().
 */
package com.calnenex.snapecg.doctor.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MessageHandler extends Handler
{
    final MessageFragment messageFragment;

    MessageHandler(MessageFragment messagefragment)
    {
        super();
        messageFragment = messagefragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
            case 0:
                // With no placeholder view there is nothing to draw into, so pending code-0
                // messages on refreshHandler are dropped and nothing is drawn.
                if(messageFragment.placeholderView == null)
                {
                    messageFragment.refreshHandler.removeMessages(0);
                    return;
                }
                if(messageFragment.conversations.size() > 0)
                {
                    messageFragment.placeholderView.setVisibility(View.GONE);
                } else
                {
                    messageFragment.placeholderView.setVisibility(View.VISIBLE);
                }
                messageFragment.conversationAdapter.setData(messageFragment.conversations);
            break;
            case 1:
                // advance the banner and schedule the next page
                messageFragment.bannerPager.setCurrentItem(1 + messageFragment.bannerPager.getCurrentItem());
                // Re-posts itself every 5000 ms, so the banner keeps turning until code-1 messages
                // are removed from refreshHandler.
                messageFragment.refreshHandler.sendEmptyMessageDelayed(1, 5000L);
                break;
            case 2:
                messageFragment.refresh();
                break;
        }
    }
}
