/*
 * Builds a message dialog on the dialog_message layout: the title view is always hidden, the
 * message is hidden when it is empty, and there is a confirm button plus an optional cancel
 * button. The three-argument constructor wires both buttons. The other two constructors go through
 * it without a cancel button and then set the message. Several setters are aliases that forward to
 * setMessage, setConfirmText or setCancelText.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * A short tip with a confirm button and, when built with showCancel, a cancel button. Each button
 * runs its listener (confirmListener or clickListener, closeListener) and closes the tip.
 */
public final class TipDialog extends Dialog {
    public static final int CODE = 0;

    private final TextView messageView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    public View.OnClickListener confirmListener;
    public View.OnClickListener clickListener;
    public View.OnClickListener closeListener;

    public TipDialog(Context context, boolean showCancel, boolean showTitle) {
        super(context, R.style.update_dialog);
        setContentView(R.layout.dialog_message);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        messageView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The listeners are read at tap time, so they may be assigned after construction.
        // confirmListener runs before clickListener, and the dialog is dismissed after both, even
        // when neither is set.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        });
        // Runs closeListener if it is set, then dismisses the dialog.
        cancelButton.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClick(v);
            }
            dismiss();
        });
    }

    /** The payment notice: a card or coins bought arrive within minutes. */
    public TipDialog(Context context) {
        // Shows the pay_notice_message string with only the confirm button.
        this(context, context.getString(R.string.pay_notice_message));
    }

    public TipDialog(Context context, CharSequence message) {
        this(context, false, false);
        setMessage(message);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // A null or empty message hides the message view instead of leaving a blank gap. Setting
        // non-empty text later shows it again.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setContent(CharSequence message) {
        setMessage(message);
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

    public void setCancelText(CharSequence text) {
        cancelButton.setText(text);
        // Setting cancel text also makes the cancel button visible, even on a tip that was built
        // without one.
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeText(CharSequence text) {
        setCancelText(text);
    }
}
