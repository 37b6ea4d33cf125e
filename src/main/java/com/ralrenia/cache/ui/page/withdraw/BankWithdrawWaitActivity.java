/*
 * Shows the "money" and "bankCard" extras of the starting intent as text; a missing extra gives
 * null, which a TextView shows as empty.
 */
package com.ralrenia.cache.ui.page.withdraw;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.base.BaseActivity;

import f4bzgksh10.onci.q6l5agx.R;

/** A withdrawal made: its amount and card ("money", "bankCard"), waiting for the platform to pay. */
@Route(path = "/withdraw/bankWithdrawWait", extras = 1)
public final class BankWithdrawWaitActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bank_withdraw_wait);
        initImmersionBar(findViewById(R.id.toolbar));
        setToolBarTitle("提现");
        ((TextView) findViewById(R.id.tv_money)).setText(getIntent().getStringExtra("money"));
        ((TextView) findViewById(R.id.tv_bank_card)).setText(getIntent().getStringExtra("bankCard"));
        // The button only closes this screen and sends no request.
        findViewById(R.id.btn_submit).setOnClickListener(v -> finish());
    }
}
