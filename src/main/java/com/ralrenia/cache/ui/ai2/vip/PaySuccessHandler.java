/*
 * Handles each payEvent value. For true, it first resets the event to false and then shows a
 * TipDialog with a single acknowledge button whose confirm listener forwards to NoOpAction. For
 * null or false it does nothing, and in every case it returns Unit.
 */
package com.ralrenia.cache.ui.ai2.vip;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import com.ralrenia.cache.ui.ai.place.NoOpAction;
import unnamed.ForwardingCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SharedState;
import unnamed.TipDialog;
import kotlin.Unit;

public final class PaySuccessHandler extends Lambda implements Function1 {
    public final AIVipFragment vipFragment;

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool != null && bool.booleanValue()) {
            AIVipFragment fragment = this.vipFragment;
            int flags = AIVipFragment.NONE;
            // Reset first because LiveData hands its latest value to an observer each time that
            // observer becomes active again, so leaving true would show the tip again.
            SharedState.payEvent.setValue(Boolean.FALSE);
            FragmentActivity requireActivity = fragment.requireActivity();
            NoOpAction clickInterface = NoOpAction.instance;
            Intrinsics.checkNotNullParameter(clickInterface, "clickInterface");
            // requireActivity already throws when the fragment is detached, so this check never
            // fails.
            Intrinsics.checkNotNull(requireActivity);
            TipDialog tipDialog = new TipDialog(requireActivity);
            tipDialog.show();
            tipDialog.setButtonText("我知道了");
            tipDialog.confirmListener = new ForwardingCallback(clickInterface, 8, tipDialog);
        }
        return Unit.INSTANCE;
    }

    public PaySuccessHandler(AIVipFragment fragment) {
        super(1);
        this.vipFragment = fragment;
    }
}
