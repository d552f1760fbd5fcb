/*
 * Builds a form for a bank card number and an owner name, with a submit button wired to the shared
 * click handler. It implements BackgroundTask: call returns a result code, and completeTask
 * receives that code.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

public class AddBankCardActivity extends BaseActivity2 implements BackgroundTask {
    private TextView titleView;
    private EditText cardNumberInput;
    private TextView labelView;
    private EditText ownerNameInput;
    private Button submitButton;

    /**
     * Checked by call: while it stays 35, call returns 167; any other value gives 0.
     */
    private int expectedRequestCode = 35;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_bank_card);
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        // The title bar is set up here in onInitViews, after the layout is inflated in onCreate.
        initTitleBar(R.string.account_bank, -1);
        titleView = (TextView) findViewById(R.id.add_bank_card_title);
        labelView = (TextView) findViewById(R.id.add_bank_card_label);
        cardNumberInput = (EditText) findViewById(R.id.add_bank_card_no);
        ownerNameInput = (EditText) findViewById(R.id.add_bank_card_owner);
        submitButton = (Button) findViewById(R.id.add_bank_card_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

        }
    }

    @Override
    public int call() {
        return expectedRequestCode == 35 ? 167 : 0;
    }

    @Override
    public void completeTask(int requestCode) {
        switch (requestCode) {

        }
    }
}
