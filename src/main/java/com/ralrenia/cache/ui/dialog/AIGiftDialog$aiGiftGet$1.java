/*
 * Finishes a claim request made from the AI gift dialog. On success it sets a shared LiveData flag
 * to true and shows a toast built from "AI", the dialog title and a fixed suffix. It then reloads
 * the dialog. onAfter hides the host's loading dialog and unlocks the gift dialog.
 */
package com.ralrenia.cache.ui.dialog;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppActivity;

import unnamed.AiGiftDialog;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SharedState;
import unnamed.StringBuilderUtil;

public final class AIGiftDialog$aiGiftGet$1 extends BeanCallback {
    public final AiGiftDialog dialog;

    public AIGiftDialog$aiGiftGet$1(AiGiftDialog aiGiftDialog) {
        super(false, 1, null);
        this.dialog = aiGiftDialog;
    }

    @Override
    public final void onSucceed(Object obj, HttpClient client) {
        Intrinsics.checkNotNullParameter((String) obj, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        // LiveData.setValue notifies active observers with TRUE before the toast and the reload.
        SharedState.liveData.setValue(Boolean.TRUE);
        StringBuilder builder = new StringBuilder("AI");
        AiGiftDialog aiGiftDialog = this.dialog;
        ToastUtils.showShort(StringBuilderUtil.join(builder, aiGiftDialog.getTitle(), "使用次数，领取成功！"));
        aiGiftDialog.reload();
    }

    @Override
    public final void onAfter() {
        AiGiftDialog aiGiftDialog = this.dialog;
        Activity activity = aiGiftDialog.activity;
        if (activity instanceof AppActivity) {
            ((AppActivity) activity).dismissDialog();
        }
        // The dialog is unlocked after the loading dialog is dismissed.
        aiGiftDialog.setLocked(false);
    }
}
