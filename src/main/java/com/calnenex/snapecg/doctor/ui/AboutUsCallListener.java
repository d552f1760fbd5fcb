/*
 * Handles the button choice of a dialog on the about-us screen: value 1 places a phone call to the
 * number held in the aboutus_phone string, and every other value does nothing.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calnenex.snapecg.doctor.R;

class AboutUsCallListener implements DialogInterface.OnClickListener {
    final AboutUsActivity activity;

    AboutUsCallListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                break;
            case 1:
                // ACTION_CALL dials straight away instead of opening the dialer, so the app needs
                // the CALL_PHONE permission.
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + activity.getString(R.string.aboutus_phone))));
                break;
            default:
                break;
        }
    }
}
