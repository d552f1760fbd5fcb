/*
 * Refreshes ContactsFragment.friends: the fetched list goes through sortFriends before it is
 * stored, and views are only touched later by the handler that receives message 3.
 */
package com.calnenex.snapecg.doctor.fragment;

import java.util.ArrayList;

/**
 * Loads and sorts the contact list, then notifies the fragment's handler.
 */
class ContactsLoadTask
    implements Runnable
{
    final ContactsFragment contactsFragment;

    ContactsLoadTask(ContactsFragment contactsfragment)
    {
        contactsFragment = contactsfragment;
    }

    @Override
    public void run()
    {
        ArrayList list = contactsFragment.dataManager.getServicePatients(contactsFragment.userInfo.getReportId(), contactsFragment.dataType, true);
        list = contactsFragment.sortFriends(list);
        // friends is written before the message is sent, so the handler's case 3 sees the new
        // list.
        contactsFragment.friends = list;
        contactsFragment.handler.sendEmptyMessage(3);
    }
}
