package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Five-second countdown on a dialog's confirm button ("确定 (4s)" ...); at zero the dialog closes
 * and the activity hosting it finishes.
 */
public final class ButtonCountDownTimer extends CountDownTimer {
    public final TextView button;
    public final Dialog dialog;
    public final Activity activity;

    public ButtonCountDownTimer(TextView button, Dialog dialog, Activity activity) {
        super(5000L, 1000L);
        this.button = button;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText("确定 (" + (millisUntilFinished / 1000) + "s)");
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
