/*
 * Body of the payment-result observer: a TRUE value makes the recharge centre show its payment
 * message.
 */
package com.ralrenia.cache.ui.ai.place;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PayResultHandler extends Lambda implements Function1 {

        public final AiRechargeCenter center;

        public PayResultHandler(AiRechargeCenter center) {
            super(1);
            this.center = center;
        }

        @Override
        public final Object invoke(Object value) {
            Boolean paid = (Boolean) value;
            // Null and FALSE values, including the FALSE that payMessage itself sets, are ignored.
            if (paid != null) {
                if (paid) {
                    center.payMessage();
                }
            }

            return Unit.INSTANCE;
        }
    }
