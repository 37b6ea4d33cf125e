/*
 * Reacts to purchase results that AIVipFragment observes. A true value is reset to false, and then
 * a message dialog with a confirm button is shown on the fragment's activity; its positive action
 * forwards to NoOpAction. A null or false value does nothing.
 */
package com.ralrenia.cache.ui.ai.vip;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import unnamed.MessageDialog;
import com.ralrenia.cache.ui.ai.place.NoOpAction;
import unnamed.ForwardingCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SharedState;
import kotlin.Unit;

public final class PurchaseResultHandler extends Lambda implements Function1 {

    public final AIVipFragment owner;

    @Override
    public final Object invoke(Object obj) {
         Boolean success = (Boolean) obj;
         if (success != null && success) {
             int DEFAULT_INT = AIVipFragment.DEFAULT_INT;
             Fragment fragment = this.owner;

            // Resetting before showing the dialog means the same true value is not handled twice
            // if it is delivered again.
            SharedState.purchaseResult.setValue(Boolean.FALSE);

             FragmentActivity activity = fragment.requireActivity();
             NoOpAction clickInterface = NoOpAction.instance;
             Intrinsics.checkNotNullParameter(clickInterface, "clickInterface");
             Intrinsics.checkNotNull(activity);
             MessageDialog dialog = new MessageDialog(activity);
             // The confirm text and the listener are set after show(), so they apply to the dialog
             // that is already visible.
             dialog.show();
             dialog.setConfirmText("我知道了");
             dialog.positiveListener = new ForwardingCallback(clickInterface, 8, dialog);
         }
         return Unit.INSTANCE;
     }

    public PurchaseResultHandler(AIVipFragment fragment) {
        super(1);
        this.owner = fragment;
    }
}
