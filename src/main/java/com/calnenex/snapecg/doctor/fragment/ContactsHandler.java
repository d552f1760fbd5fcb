/*
 * Applies contact-screen UI updates posted as message codes: 1 shows the customer-service unread
 * badge, 2 hides it, 3 loads the sorted friend list into the adapter and then refreshes the
 * new-friend badge, and 4 refreshes that badge alone.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ContactsHandler extends Handler
{
    final ContactsFragment contactsFragment;

    ContactsHandler(ContactsFragment contactsfragment)
    {
        super();
        contactsFragment = contactsfragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        // A detached fragment has no activity, so messages that arrive then are dropped without
        // touching any view.
        if (contactsFragment.getActivity() == null) {
            return;
        }
        switch(message.what) {
            case 1:
                contactsFragment.customerServiceBadge.setText(String.valueOf(contactsFragment.unreadCustomerService));
                contactsFragment.customerServiceBadge.setVisibility(View.VISIBLE);
                break;
            case 2:
                contactsFragment.customerServiceBadge.setVisibility(View.INVISIBLE);
                break;
            case 3:
                contactsFragment.friendAdapter.setItems(contactsFragment.friends);
                // falls through to refresh the new-friend badge
            case 4:
                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so the badge keeps its
                // layout space while hidden; an unread count of 0 hides it.
                if (contactsFragment.unreadCount > 0)
                {
                    contactsFragment.newFriendBadge.setVisibility(0);
                    contactsFragment.newFriendBadge.setText(String.valueOf(contactsFragment.unreadCount));
                } else
                {
                    contactsFragment.newFriendBadge.setVisibility(4);
                }
                break;
        }
        return;
    }
}
