// Stand-in for Umeng's feedback SDK (com.umeng.fb.FeedbackAgent) for this build (not served): the
// feedback screen is a dialog with a text box; what the user sends is appended to a file on the
// device (files/umeng_feedback.txt).
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** The SDK adds voice notes to its screen; this stand-in takes text only. */
    public void openAudioFeedback() {
    }

    public void startFeedbackActivity() {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void save(String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "umeng_feedback.txt"), true)) {
            writer.write(System.currentTimeMillis() + "\t" + text.replace('\n', ' ') + "\n");
        } catch (IOException e) {
            Log.w("FeedbackAgent", "feedback not saved", e);
        }
    }
}
