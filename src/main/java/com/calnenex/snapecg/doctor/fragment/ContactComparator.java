/*
 * Sorts Patient contacts for the contacts list, comparing initials first and pinyin only when the
 * initials match.
 */
package com.calnenex.snapecg.doctor.fragment;

import com.calnenex.snapecg.doctor.model.Patient;

import java.util.Comparator;

/**
 * Orders contacts by initial, with "#" last, then by pinyin.
 */
class ContactComparator
    implements Comparator
{
    final ContactsFragment contactsFragment;

    ContactComparator(ContactsFragment contactsfragment)
    {
        contactsFragment = contactsfragment;
    }

    /**
     * Raw Comparator entry point; it casts both arguments, so any element that is not a Patient
     * throws ClassCastException.
     */
    @Override
    public int compare(Object obj, Object obj1)
    {
        return compare((Patient)obj, (Patient)obj1);
    }

    public int compare(Patient patient, Patient patient1)
    {
        if (patient.getInitial().equals(patient1.getInitial()))
            return patient.getPinyin().compareTo(patient1.getPinyin());
        // Example: "#" against "B" returns 1, so "#" goes after; two "#" initials never reach this
        // check because the pinyin comparison above has already ordered them.
        if ("#".equals(patient.getInitial()))
            return 1;
        if ("#".equals(patient1.getInitial()))
            return -1;
        else
            return patient.getInitial().compareTo(patient1.getInitial());
    }
}
