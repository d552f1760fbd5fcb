/*
 * Toggles MineFragment's pulse ring overlay from handler messages: 1000 shows the overlay and the
 * unread count, 1001 hides only the overlay, and other codes change nothing.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows (1000) or hides (1001) the pulse ring overlay.
 */
class MineHandlerCallback
    implements Handler.Callback
{
    final MineFragment mineFragment;

    MineHandlerCallback(MineFragment minefragment)
    {
        mineFragment = minefragment;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        if(message.what == 1000)
        {
            mineFragment.overlayLayout.setVisibility(View.VISIBLE);
            mineFragment.badgeCount.setVisibility(View.VISIBLE);
        }
        if(message.what == 1001)
            mineFragment.overlayLayout.setVisibility(View.GONE);
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
