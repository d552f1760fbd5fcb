/*
 * Dialog click callback for MessageFragment that deletes the selected conversation when the
 * clicked index is 1 and ignores every other value.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.content.DialogInterface;

class MessageDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MessageFragment messageFragment;

    MessageDialogListener(MessageFragment messagefragment)
    {
        messageFragment = messagefragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(which == 1)
            messageFragment.deleteSelectedConversation();
    }
}
