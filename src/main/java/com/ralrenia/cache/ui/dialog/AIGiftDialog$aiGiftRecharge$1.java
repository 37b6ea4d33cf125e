/*
 * Puts the item list returned for the AI gift dialog into that dialog's adapter. onAfter then
 * hides the host's loading dialog when the host is an AppActivity.
 */
package com.ralrenia.cache.ui.dialog;

import android.app.Activity;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppActivity;

import java.util.List;

import unnamed.AiGiftDialog;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIGiftDialog$aiGiftRecharge$1 extends BeanCallback {
    public final AiGiftDialog dialog;

    public AIGiftDialog$aiGiftRecharge$1(AiGiftDialog aiGiftDialog) {
        super(false, 1, null);
        this.dialog = aiGiftDialog;
    }

    @Override
    public final void onSucceed(Object obj, HttpClient client) {
        List data = (List) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        AIGiftAdapter adapter = this.dialog.adapter;
        // If the dialog's adapter was never assigned, this throws an uninitialized-property
        // exception rather than dropping the data.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.setItems(data);
    }

    @Override
    public final void onAfter() {
        Activity activity = this.dialog.activity;
        if (activity instanceof AppActivity) {
            ((AppActivity) activity).dismissDialog();
        }
    }
}
