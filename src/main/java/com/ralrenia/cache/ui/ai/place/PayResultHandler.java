package com.ralrenia.cache.ui.ai.place;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Shows the payment message only for a non-null TRUE; FALSE and null are ignored.
 */
public final class PayResultHandler extends LambdaBase implements Function1 {

        public final AiRechargeCenter center;

        public PayResultHandler(AiRechargeCenter center) {
            super(1);
            this.center = center;
        }

        @Override
        public final Object invoke(Object value) {
            Boolean paid = (Boolean) value;
            if (paid != null) {
                if (paid) {
                    center.payMessage();
                }
            }

            return Unit.INSTANCE;
        }
    }
