/*
 * On a successful pay request, opens the returned URL in a browser, raises SharedState.payEvent
 * and closes the PaymentDialog. The event is set before the dialog closes.
 */
package com.ralrenia.cache.ui.ai2.vip;

import android.app.Activity;

import com.ralrenia.cache.apphttp.DialogCallback;
import com.ralrenia.cache.bean.PayBean;

import unnamed.AdNavigator;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PaymentDialog;
import unnamed.SharedState;

public final class PayDialog$onConfirm$1 extends DialogCallback<PayBean> {
    public final PaymentDialog $payDialog;

    public PayDialog$onConfirm$1(PaymentDialog payDialog, Activity activity) {
        super(activity);
        this.$payDialog = payDialog;
    }

    @Override
    public final void onSucceed(PayBean payBean, HttpClient httpClient) {
        Intrinsics.checkNotNullParameter(payBean, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        String url = payBean.getUrl();
        AdNavigator.openUrlInBrowser(this.activity, url);
        // setValue must run on the main thread. The observer in AIVipFragment hands the value to
        // PaySuccessHandler, which resets it to false after showing its tip.
        SharedState.payEvent.setValue(Boolean.TRUE);
        this.$payDialog.dismissDialog();
    }
}
