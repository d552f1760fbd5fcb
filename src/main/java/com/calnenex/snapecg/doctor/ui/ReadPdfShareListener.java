/*
 * Opens a share chooser for the PDF. The chooser is titled with the activity title and the shared
 * intent carries the pdf_share_mail_title subject.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnenex.snapecg.doctor.R;

import java.io.File;

class ReadPdfShareListener implements View.OnClickListener {
    final ReadPdfActivity activity;

    ReadPdfShareListener(ReadPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // With no path, only plain text, the subject, is shared.
        if ((activity.pdfPath == null) || (activity.pdfPath.equals(""))) {
            intent.setType("text/plain");
        } else {
            File file = new File(activity.pdfPath);
            // The file is attached as a stream only if it exists as a regular file. A path to a
            // missing file leaves both the type and the stream unset.
            if ((file != null) && (file.exists()) && (file.isFile())) {
                intent.setType("application/pdf");
                Uri uri = Uri.fromFile(file);
                intent.putExtra("android.intent.extra.STREAM", uri);
            }
        }
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.pdf_share_mail_title));
        intent.setFlags(268435456);
        // Concatenating with "" turns the title CharSequence into a String.
        activity.startActivity(Intent.createChooser(intent, "" + activity.getTitle()));
    }
}
