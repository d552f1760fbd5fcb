/*
 * Edits a block of profile text in a full-screen field and hands it back to the caller without
 * saving anything itself. The starting text arrives in the "expertContent" extra. The done button
 * returns the edited text under that same key with result code 1005 and closes the screen.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

public class ExpertActivity extends BaseActivity2 {

    private String content;
    private EditText contentEdit;
    private ImageView icon;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_expert);
        initTitleBar(R.string.expert_title, 0);
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        contentEdit = (EditText) findViewById(R.id.et_expert);
        content = getIntent().getStringExtra("expertContent");
        contentEdit.setText(content);
        contentEdit.setHint(R.string.edit_profile_hint);
        // Puts the cursor after the existing text so typing continues at the end.
        contentEdit.setSelection(content.length());
        icon = (ImageView) findViewById(R.id.right_icon);
        icon.setImageResource(R.drawable.icon_done);
    }

    @Override
    public void onClick(View paramView) {
        super.onClick(paramView);
        switch (paramView.getId()) {
            case R.id.rightbtn_layout:
                // The text is returned exactly as typed, with no trimming or empty check.
                content = contentEdit.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("expertContent", content);
                setResult(1005, intent);
                finish();
                break;
            default:
                break;
        }
    }

}
