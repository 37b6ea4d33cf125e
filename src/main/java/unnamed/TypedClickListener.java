package unnamed;

import android.view.View;

/**
 * In the red packet dialog, the confirm button of the result closes the dialog.
 */
public final class TypedClickListener implements View.OnClickListener {
    public final int kind;
    public final RechargeGiftDialog dialog;

    public TypedClickListener(int kind, RechargeGiftDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
