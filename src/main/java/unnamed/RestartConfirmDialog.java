/*
 * Builds its layout in code: a vertical column with the title, the message and a right-aligned row
 * of cancel then confirm. Taps go to the two public Runnable fields. The click lambdas read these
 * fields only when a button is tapped, so callers may assign them before or after show(). The
 * button texts set here are the defaults that callers overwrite.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and two buttons. The buttons exist once the dialog is shown, so callers set
 * their texts after show(); each button runs its listener and leaves closing to it.
 */
public final class RestartConfirmDialog extends Dialog {
    /**
     * Provides the context for every view built in onCreate and the screen density used for
     * padding.
     */
    public final Activity activity;
    public final String title;
    public final String message;
    public TextView confirmButton;
    public TextView cancelButton;
    public Runnable confirmListener;
    public Runnable cancelListener;

    public RestartConfirmDialog(Activity activity, String title, String message) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16dp converted to pixels, e.g. density 2.0 gives 32px. Buttons use half of that (16px)
        // for their top and bottom padding.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        cancelButton = new TextView(activity);
        cancelButton.setText("取消");
        cancelButton.setPadding(pad, pad / 2, pad, pad / 2);
        // With no cancelListener, cancel dismisses the dialog itself. Once a listener is set, it
        // must call dismiss if the dialog should close.
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.run();
            } else {
                dismiss();
            }
        });
        confirmButton = new TextView(activity);
        confirmButton.setText("确定");
        confirmButton.setPadding(pad, pad / 2, pad, pad / 2);
        // With no confirmListener a confirm tap does nothing and the dialog stays open.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.run();
            }
        });
        // Cancel is added first, so with END gravity the confirm button sits at the right edge.
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
    }
}
