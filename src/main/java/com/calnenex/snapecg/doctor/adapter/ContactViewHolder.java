/*
 * Caches one ContactAdapter row's name, detail and avatar views, which getView refills when it
 * reuses the row.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ContactViewHolder {

    final ContactAdapter  owner ;

    public ContactViewHolder(ContactAdapter owner)
    {
        this.owner = owner;
    }

    TextView name;
    TextView detail;
    ImageView avatar;

}
