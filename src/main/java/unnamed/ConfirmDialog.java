/*
 * Dialog that shows one message with cancel and confirm buttons. Cancel dismisses the dialog.
 * Confirm calls only the listener, if one is set, and leaves dismissing to that listener. EventBus
 * registration follows the start/stop cycle, so the two subscriber methods run on the main thread
 * only while the dialog is started.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralrenia.cache.bean.UpdateUserClearInfoEvent;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;

import f4bzgksh10.onci.q6l5agx.R;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers with the EventBus in onCreate and onStart and unregisters in onStop, so it receives events only
 * while it is shown. It dismisses itself when user data is cleared or refreshed.
 */
public final class ConfirmDialog extends Dialog {
    public static final int DEFAULT_TYPE = 0;
    public final CharSequence message;
    public TextView confirmButton;
    /**
     * May stay null; a confirm tap then does nothing and the dialog stays open.
     */
    public OnConfirmListener confirmListener;

    public ConfirmDialog(Context conte, CharSequence message) {
        super(conte, R.style.update_dialog);
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Registers as soon as the view exists; onStart, which follows onCreate, must therefore
        // check before registering again.
        EventBus.getDefault().register(this);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        TextView cancelButton = (TextView) findViewById(R.id.btn_cancel);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        cancelButton.setOnClickListener(v -> dismiss());
        title.setText(message);
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, so this check covers the
        // first start after onCreate as well as each restart after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregisters on every stop; the next onStart registers again, so events that arrive while
        // stopped are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserClearInfoEvent event) {
        // Guards against dismissing a dialog that is already hidden.
        if (isShowing()) {
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserLocalDataEvent event) {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Adds no methods and can be used wherever an OnConfirmListener is expected.
     */
    public interface ConfirmListener extends OnConfirmListener {
    }
}
