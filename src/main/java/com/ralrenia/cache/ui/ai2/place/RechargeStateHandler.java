package com.ralrenia.cache.ui.ai2.place;

import unnamed.CdnLineConsumer;
import unnamed.LambdaBase;
import unnamed.Unit;

public final class RechargeStateHandler extends LambdaBase implements CdnLineConsumer {

    public final AiRechargeCenter center;

    public RechargeStateHandler(AiRechargeCenter center) {
        super(1);
        this.center = center;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null or false value does nothing; only true shows the payment notice.
        if (bool != null && bool.booleanValue()) {
            this.center.payMessage();
        }
        return Unit.INSTANCE;
    }

}
