package unnamed;

import android.view.View;

/**
 * The copy button of the red packet dialog copies the packet's code.
 */
public final class ViewIdClickListener implements View.OnClickListener {
    public final View root;
    public final int kind;
    public final RechargeGiftDialog dialog;

    public ViewIdClickListener(View root, int kind, RechargeGiftDialog dialog) {
        this.root = root;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RechargeGiftDialog.onActivityCreated$copyCode(root, dialog);
    }
}
