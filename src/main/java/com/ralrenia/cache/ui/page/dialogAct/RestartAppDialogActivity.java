/*
 * Asks the user to restart the app in a non-cancellable RestartConfirmDialog with 重启应用 and 取消
 * buttons. Confirm dismisses the dialog, finishes this activity and calls restartApp, which starts
 * WelComeActivity as a new task and then kills the current process. Cancel only finishes the
 * activity and dismisses the dialog.
 */
package com.ralrenia.cache.ui.page.dialogAct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralrenia.cache.ui.page.main.WelComeActivity;

import unnamed.RestartConfirmDialog;

@SuppressLint({"SetTextI18n"})
public final class RestartAppDialogActivity extends Activity {
    private final void restartApp() {
        Intent intent = new Intent(this, WelComeActivity.class);
        // NEW_TASK combined with CLEAR_TOP starts WelComeActivity in a task and clears any
        // activities above an existing instance of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Killing the process stops all code still running, so nothing after this call runs and
        // the welcome screen starts in a new process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private final void showDialogView() {
        final RestartConfirmDialog restartConfirmDialog = new RestartConfirmDialog(this, "提示", "应用已经加载最新的功能,期待你重启,使用最新的炫酷功能!!");
        restartConfirmDialog.show();
        restartConfirmDialog.setCancelable(false);
        restartConfirmDialog.setCanceledOnTouchOutside(false);
        TextView textView = restartConfirmDialog.confirmButton;
        // The dialog's button fields may be null, so each label is set only when its button is
        // present.
        if (textView != null) {
            textView.setText("重启应用");
        }
        TextView textView2 = restartConfirmDialog.cancelButton;
        if (textView2 != null) {
            textView2.setText("取消");
        }
        restartConfirmDialog.confirmListener = () -> onRestartClick(restartConfirmDialog, this);
        restartConfirmDialog.cancelListener = () -> onCancelClick(this, restartConfirmDialog);
    }

    private static final void onRestartClick(RestartConfirmDialog restartConfirmDialog, RestartAppDialogActivity restartAppDialogActivity) {
        restartConfirmDialog.dismiss();
        // finish is called before restartApp because nothing after the process kill would run.
        restartAppDialogActivity.finish();
        restartAppDialogActivity.restartApp();
    }

    private static final void onCancelClick(RestartAppDialogActivity restartAppDialogActivity, RestartConfirmDialog restartConfirmDialog) {
        restartAppDialogActivity.finish();
        restartConfirmDialog.dismiss();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showDialogView();
    }
}
