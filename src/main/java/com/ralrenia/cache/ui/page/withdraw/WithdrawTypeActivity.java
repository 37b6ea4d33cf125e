package com.ralrenia.cache.ui.page.withdraw;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.base.BaseActivity;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.Router;

/** The game wallet's withdraw: the ways to withdraw, of which the bank card is the one there is. */
@Route(path = "/withdraw/withdrawType", extras = 1)
public final class WithdrawTypeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_withdraw_type);
        initImmersionBar(findViewById(R.id.toolbar));
        setToolBarTitle("提现方式");
        findViewById(R.id.tv_bank_withdraw).setOnClickListener(v -> Router.navigateTo("/withdraw/bankWithdraw"));
    }
}
