/*
 * Fills a list with the bank names fetched from the server and copies a tapped name into the bank
 * field. On submit it sends the four trimmed fields to addBankCard. Only after that request
 * succeeds does it post AddBankCardEvent and close.
 */
package com.ralrenia.cache.ui.page.withdraw;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.adapter.BankAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.AddBankCardEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ActivityTransformer;
import unnamed.ApiClient;
import unnamed.ResponseCallback;

/**
 * Binds a bank card for withdrawals: the holder's name, the card number, its bank (picked from the
 * banks the server offers) and branch. WithdrawActivity reloads its cards on AddBankCardEvent.
 */
@Route(path = "/withdraw/bankAdd", extras = 1)
public final class BankAddActivity extends BaseActivity {
    /**
     * Bound to the list once in onCreate; it holds the fetched names and supplies the tapped item.
     */
    private final BankAdapter bankAdapter = new BankAdapter();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bank_add);
        initImmersionBar(findViewById(R.id.toolbar));
        setToolBarTitle("添加银行卡");
        RecyclerView banks = findViewById(R.id.rv_bank);
        banks.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter.bindToRecyclerView(banks);
        // The tapped bank becomes the card's bank.
        bankAdapter.setOnItemClickListener((adapter, view, position) ->
                ((TextView) findViewById(R.id.tv_bank)).setText(bankAdapter.getItem(position)));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // The list starts empty and fills when this request succeeds; nothing stops a submit
        // before then.
        ApiClient.getService().getBankNames().compose(new ActivityTransformer<>(this)).subscribe(new ResponseCallback<ArrayList<String>>(this, false) {
            @Override
            public void onHandleSuccess(ArrayList<String> names) {
                bankAdapter.setNewData(names);
            }
        });
    }

    /**
     * Reads a field's text with surrounding whitespace removed, so " 6222 " is sent as "6222".
     */
    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        // Argument order is name, card number, bank and branch, all read at the moment of the tap
        // with no checks here, so empty fields are sent as empty strings.
        ApiClient.getService().addBankCard(text(R.id.et_name), text(R.id.et_card_no), text(R.id.tv_bank), text(R.id.et_branch))
                .compose(new ActivityTransformer<>(this)).subscribe(new ResponseCallback<Object>(this, true) {
                    @Override
                    public void onHandleSuccess(Object data) {
                        // The event is posted before finish, so listeners can reload their cards
                        // as this screen closes.
                        EventBus.getDefault().post(new AddBankCardEvent());
                        finish();
                    }
                });
    }
}
