/*
 * Dialog in the update_dialog style. The one-argument constructor leaves the content to the
 * caller. The three-argument constructor inflates a message layout, hides the title, shows or
 * hides cancel, and makes both buttons run their optional listener and then close. The setters
 * change text on that inflated layout.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * The dialog a BaseDialog shows its content in (built with the context only); built with
 * (context, showCancel, showTitle) it is a ready tip with a message, confirm and optional cancel.
 */
public final class CommonDialog extends Dialog {
    public static final int ID = 0;

    public DialogViewHelper viewHelper;
    public View.OnClickListener confirmClickListener;
    public View.OnClickListener cancelClickListener;

    /**
     * Set only by the three-argument constructor. After the context-only constructor they are null
     * and the setters below throw NullPointerException.
     */
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;

    public CommonDialog(Context context) {
        super(context, R.style.update_dialog);
    }

    public CommonDialog(Context context, boolean showCancel, boolean showTitle) {
        super(context, R.style.update_dialog);
        setContentView(R.layout.dialog_message);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        messageView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The listener runs before dismiss, so it still sees the dialog showing. With no listener,
        // a tap only closes the dialog.
        confirmButton.setOnClickListener(v -> {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(v);
            }
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(v);
            }
            dismiss();
        });
    }

    public void setContent(CharSequence message) {
        messageView.setText(message);
        // A null or empty message hides the text view, so no blank gap is left.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    public void setCancelText(CharSequence text) {
        cancelButton.setText(text);
        // Setting a cancel text shows the button even when the dialog was built with showCancel
        // false.
        cancelButton.setVisibility(View.VISIBLE);
    }
}
