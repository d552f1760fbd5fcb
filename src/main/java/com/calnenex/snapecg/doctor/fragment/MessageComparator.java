/*
 * Raw Comparator over Patient conversations; the Object overload casts, so non-Patient elements
 * throw ClassCastException.
 */
package com.calnenex.snapecg.doctor.fragment;

import com.calnenex.snapecg.doctor.model.Patient;

import java.util.Comparator;

/**
 * Orders conversations by last message time, newest first.
 */
class MessageComparator
    implements Comparator
{
    final MessageFragment messageFragment;

    MessageComparator(MessageFragment messagefragment)
    {
        messageFragment = messagefragment;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compare((Patient)obj, (Patient)obj1);
    }

    public int compare(Patient patient, Patient patient1)
    {
        if(patient.getLastMsgTime() == patient1.getLastMsgTime())
            return 0;
        // Larger times sort first: a time of 200 against 100 returns -1; equal times were already
        // answered with 0.
        return patient.getLastMsgTime() >= patient1.getLastMsgTime() ? -1 : 1;
    }


}
