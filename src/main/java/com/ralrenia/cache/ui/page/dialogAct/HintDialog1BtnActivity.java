/*
 * Shows a one-button MessageDialog over an otherwise empty activity, using title, hint and
 * autoClose from the intent extras. showDialogView stores autoClose in mAutoClose before calling
 * showHintDialog, which depends on it. With autoClose, a five-second CountDownTimer labels the
 * button with the remaining seconds and closes both dialog and activity when it ends. Pressing the
 * button earlier does the same at once, and both that path and finish cancel the shared
 * mCountDownTimer.
 */
package com.ralrenia.cache.ui.page.dialogAct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import unnamed.MessageDialog;

@SuppressLint("SetTextI18n")
public final class HintDialog1BtnActivity extends Activity {
    /**
     * Must be set before showHintDialog runs. It is false when the extras or the key are absent.
     */
    private boolean mAutoClose;
    /**
     * Null unless auto-close was requested. finish cancels it so onFinish does not fire after the
     * activity has closed.
     */
    private CountDownTimer mCountDownTimer;

    public final void showHintDialog(String str, String str2) {
        MessageDialog messageDialog = new MessageDialog(this, str, str2);
        messageDialog.show();
        // Because the dialog is not cancellable, back presses and outside touches leave it open.
        messageDialog.setCancelable(false);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setConfirmText("确定");
        messageDialog.confirmListener = () -> onConfirmClick(this, messageDialog);
        if (this.mAutoClose) {
            // Counts down five seconds on the button, then closes by itself
            this.mCountDownTimer = new CountDownTimer(5000L, 1000L) {
                @Override // android.os.CountDownTimer
                public void onFinish() {
                    messageDialog.dismiss();
                    HintDialog1BtnActivity.this.finish();
                }

                @Override // android.os.CountDownTimer
                public void onTick(long j) {
                    // Integer division truncates, so 4987 ms left shows as 4s.
                    messageDialog.setConfirmText("确定 (" + (j / 1000) + "s)");
                }
            }.start();
        }
    }

    private static final void onConfirmClick(HintDialog1BtnActivity hintDialog1BtnActivity, MessageDialog messageDialog) {
        CountDownTimer countDownTimer = hintDialog1BtnActivity.mCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        messageDialog.dismiss();
        hintDialog1BtnActivity.finish();
    }

    private final void showDialogView() {
        Bundle extras = getIntent().getExtras();
        String title = extras != null ? extras.getString("title") : null;
        String hint = extras != null ? extras.getString("hint") : null;
        // With no extras, title and hint are null and autoClose is false.
        this.mAutoClose = extras != null && extras.getBoolean("autoClose", false);
        showHintDialog(title, hint);
    }

    @Override // android.app.Activity
    public void finish() {
        CountDownTimer countDownTimer = this.mCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.finish();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showDialogView();
    }
}
