/*
 * Handles the reply to the payment dialog's confirm request. It opens the returned URL in a
 * browser through the activity held by DialogCallback. It then sets SharedState.purchaseResult to
 * true, so the watching VIP fragment shows its notice, and finally closes the payment dialog.
 */
package com.ralrenia.cache.ui.ai.vip;

import android.app.Activity;

import com.ralrenia.cache.apphttp.DialogCallback;
import com.ralrenia.cache.bean.PayBean;

import unnamed.AdNavigator;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PaymentDialog;
import unnamed.SharedState;

public final class PayDialog$onConfirm$1 extends DialogCallback<PayBean> {

    public final PaymentDialog dialog2;

    public PayDialog$onConfirm$1(PaymentDialog payDialog2, Activity activity) {
        super(activity);
        this.dialog2 = payDialog2;
    }

    @Override
    public final void onSucceed(PayBean data, HttpClient client) {
        PayBean result = (PayBean) data;
        Intrinsics.checkNotNullParameter(result, "data");
        Intrinsics.checkNotNullParameter(client, "client");

        AdNavigator.openUrlInBrowser(super.activity, result.getUrl());
        // PurchaseResultHandler sets this back to false once it has acted on it.
        SharedState.purchaseResult.setValue(Boolean.TRUE);
        this.dialog2.dismissDialog();
    }
}
