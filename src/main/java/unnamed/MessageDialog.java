package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A notice with a title, a message and a confirm button, and a cancel button when one is asked for
 * (by its text or by a listener with onCancel). The views exist from construction on, so texts may
 * be set before or after show(). The confirm button calls whichever confirm listener is set; with
 * none it just closes the dialog.
 */
public final class MessageDialog extends Dialog {
    public static final int DEFAULT_FLAG = 0;
    public static int defaultFlag = DEFAULT_FLAG;

    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    public ConfirmDialog.OnConfirmListener confirmListener;
    public ConfirmDialog.OnConfirmListener clickListener;
    public ConfirmDialog.OnConfirmListener onConfirmListener;
    public ConfirmDialog.OnConfirmListener positiveListener;
    public View.OnClickListener onPositiveClick;
    public Function0<Unit> onConfirm;
    private Listener listener;

    public MessageDialog(Context context, CharSequence title, CharSequence message) {
        super(context, R.style.update_dialog);
        setContentView(R.layout.dialog_message);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        setTitleText(title);
        setMessage(message);
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            } else {
                dismiss();
            }
        });
    }

    public MessageDialog(Context context, CharSequence message) {
        this(context, null, message);
    }

    /** The payment notice: a card or coins bought arrive within minutes. */
    public MessageDialog(Context context) {
        this(context, context.getString(R.string.pay_notice_title), context.getString(R.string.pay_notice_message));
    }

    /** A dialog with two buttons when showCancel; a title only when showTitle and one is set. */
    public MessageDialog(Context context, boolean showCancel, boolean showTitle) {
        this(context, null, null);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        titleView.setVisibility(View.GONE);
    }

    private void onConfirmClick(View view) {
        boolean handled = false;
        for (ConfirmDialog.OnConfirmListener l : new ConfirmDialog.OnConfirmListener[]{confirmListener, clickListener, onConfirmListener, positiveListener}) {
            if (l != null) {
                l.onConfirm();
                handled = true;
            }
        }
        if (onPositiveClick != null) {
            onPositiveClick.onClick(view);
            handled = true;
        }
        if (onConfirm != null) {
            onConfirm.invoke();
            handled = true;
        }
        if (listener != null) {
            listener.onConfirm();
            handled = true;
        }
        if (!handled) {
            dismiss();
        }
    }

    private void setTitleText(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    public void setPositiveText(CharSequence text) {
        setConfirmText(text);
    }

    public void setButtonText(CharSequence text) {
        setConfirmText(text);
    }

    public void setNegativeText(CharSequence text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setConfirmListener(ConfirmDialog.OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    /** Both buttons: onConfirm for confirm, onCancel for cancel (which is then shown). */
    public void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    public interface OnConfirmListener extends ConfirmDialog.OnConfirmListener {
    }

    public interface ConfirmListener extends ConfirmDialog.OnConfirmListener {
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
