/*
 * Adapts a message dialog's confirm callback. The constructor stores two untyped objects, and
 * onConfirm casts the first to a no-argument function and the second to the dialog, runs the
 * function and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEventRouter implements MessageDialog.ConfirmListener {

    public final int eventType;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void onConfirm() {
        // Both casts throw ClassCastException unless primary is a Function0 and secondary a
        // MessageDialog.
        Function0 buyVipInterface = (Function0) primary;
        Dialog tipsDialog = (MessageDialog) secondary;
        Intrinsics.checkNotNullParameter(buyVipInterface, "$buyVipInterface");
        Intrinsics.checkNotNullParameter(tipsDialog, "$tipsDialog");
        // The action runs first, while the dialog is still showing, and the dismissal follows.
        buyVipInterface.invoke();
        tipsDialog.dismiss();
    }

    public AnalyticsEventRouter(Object primary, int eventType, Object secondary) {
        this.eventType = eventType;
        this.primary = primary;
        this.secondary = secondary;
    }
}
