/*
 * Shows a cancellable MessageDialog titled 提示, with content, button text and a type taken from the
 * intent. Pressing the button dismisses the dialog, navigates to the gold recharge route when type
 * is 0, and finishes. Cancelling by back or by an outside touch only finishes.
 */
package com.ralrenia.cache.ui.page.dialogAct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.MessageDialog;
import unnamed.Router;

public final class NoticeDialogActivity extends Activity {
    @SuppressLint({"SetTextI18n"})
    public final void showHintDialog(String str, String str2, String str3, int i) {
        MessageDialog messageDialog = new MessageDialog(this, str, str2);
        messageDialog.show();
        messageDialog.setCancelable(true);
        messageDialog.setCanceledOnTouchOutside(true);
        messageDialog.setConfirmText(str3);
        messageDialog.confirmListener = () -> onConfirmClick(messageDialog, i, this);
        // Cancelling finishes the activity without the navigation that confirm performs.
        messageDialog.setOnCancelListener(dialogInterface -> onDialogCancel(this, dialogInterface));
    }

    private static final void onConfirmClick(MessageDialog messageDialog, int i, NoticeDialogActivity noticeDialogActivity) {
        messageDialog.dismiss();
        // Type 0 leads to the gold recharge page
        if (i == 0) {
            Router.navigate("/pay/rechargeGold");
        }
        noticeDialogActivity.finish();
    }

    private static final void onDialogCancel(NoticeDialogActivity noticeDialogActivity, DialogInterface dialogInterface) {
        noticeDialogActivity.finish();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getIntExtra falls back to 0 when there is no type extra, so confirming then still opens
        // the recharge page.
        showHintDialog("提示", getIntent().getStringExtra("content"), getIntent().getStringExtra("btnText"), getIntent().getIntExtra("type", 0));
    }
}
