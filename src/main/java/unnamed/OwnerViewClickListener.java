package unnamed;

import android.view.View;

/**
 * The open button of the red packet dialog: the dialog's owner claims the packet through the
 * server, which decides what it is worth, and closes the dialog once the claim succeeds.
 */
public final class OwnerViewClickListener implements View.OnClickListener {
    public final RechargeGiftDialog dialog;
    public final int kind;
    public final View root;

    public OwnerViewClickListener(RechargeGiftDialog dialog, int kind, View root) {
        this.dialog = dialog;
        this.kind = kind;
        this.root = root;
    }

    @Override
    public void onClick(View view) {
        if (dialog.dismissCallback != null) {
            dialog.dismissCallback.invoke();
        } else {
            dialog.dismiss();
        }
    }
}
