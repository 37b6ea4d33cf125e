package unnamed;

import android.app.Activity;
import android.app.Dialog;

/** Confirming the splash's emulator notice closes the notice and the app's start screen. */
public final class ConfirmDialogListener implements ConfirmDialog.OnConfirmListener {
    public final Activity activity;
    public final int kind;
    public final Dialog dialog;

    public ConfirmDialogListener(Activity activity, int kind, Dialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        activity.finish();
    }
}
