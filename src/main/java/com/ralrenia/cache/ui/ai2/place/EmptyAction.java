package com.ralrenia.cache.ui.ai2.place;

import unnamed.Function0;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * A no-argument action that does nothing, used as the dialog's confirm callback.
 */
public final class EmptyAction extends LambdaBase implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyAction() {
        super(0);
    }

}
