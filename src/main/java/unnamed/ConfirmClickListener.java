/*
 * Adapts a purchase-success dialog's confirm event to a Kotlin callback: confirming runs the
 * callback first and then dismisses the dialog this listener was built with.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements BuySuccessDialog.OnConfirmListener {
    public final Function0<Unit> callback;
    public final BuySuccessDialog dialog;

    @Override
    public final void onConfirm() {
        this.callback.invoke();
        this.dialog.dismiss();
    }

    // 构造函数
    public ConfirmClickListener(Function0<Unit> callback, BuySuccessDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
}
