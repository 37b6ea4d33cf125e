package unnamed;

import android.view.View;

/**
 * In the red packet dialog, the close icon closes the dialog.
 */
public final class IdClickListener implements View.OnClickListener {
    public final int kind;
    public final RechargeGiftDialog dialog;

    public IdClickListener(int kind, RechargeGiftDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
