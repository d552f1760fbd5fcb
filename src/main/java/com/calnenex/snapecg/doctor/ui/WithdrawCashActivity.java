/*
 * Menu screen for the withdrawal password: one row opens ModifyTransactionPwdActivity and the
 * other opens ForgetTransactionPwdActivity. Both handlers finish this screen after starting the
 * next one, so back from there does not return here. Views are bound in onInitViews, which
 * onCreate calls after setContentView so that findViewById can find the rows.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

public class WithdrawCashActivity extends BaseActivity2 {

    private RelativeLayout modifyPwdLayout;
    private RelativeLayout forgetPwdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        // Must come after setContentView. Before it, findViewById in onInitViews would return null
        // and the setOnClickListener calls would throw.
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        initTitleBar(R.string.act_title_withdraw_cash, -1);
        modifyPwdLayout = (RelativeLayout) findViewById(R.id.withdraw_cash_modify);
        forgetPwdLayout = (RelativeLayout) findViewById(R.id.withdraw_cash_reset);
        modifyPwdLayout.setOnClickListener(this);
        forgetPwdLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, before the row ids are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.withdraw_cash_modify:// 修改密码
                startActivity(new Intent(this, ModifyTransactionPwdActivity.class));
                finish();
                break;
            case R.id.withdraw_cash_reset:// 重置密码
                startActivity(new Intent(this, ForgetTransactionPwdActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
