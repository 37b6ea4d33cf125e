/*
 * Reacts to payment-launch state changes by calling AiRechargeCenter.payMessage only when the
 * value is Boolean true. Null or false does nothing, and Unit is returned either way.
 */
package com.ralrenia.cache.ui.ai2.place;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RechargeStateHandler extends Lambda implements Function1 {

    public final AiRechargeCenter center;

    public RechargeStateHandler(AiRechargeCenter center) {
        super(1);
        this.center = center;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool != null && bool.booleanValue()) {
            this.center.payMessage();
        }
        return Unit.INSTANCE;
    }

}
