package com.ralrenia.cache.ui.ai2.main.imagine;

import com.ralrenia.cache.bean.AIUserBean;

import unnamed.CdnLineConsumer;
import unnamed.Intrinsics;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Callback for a user item that does nothing.
 */
public final class IgnoreUserAction extends LambdaBase implements CdnLineConsumer<AIUserBean, Unit> {
    public static final IgnoreUserAction INSTANCE = new IgnoreUserAction();

    public IgnoreUserAction() {
        super(1);
    }

    @Override
    public final Unit invoke(AIUserBean it) {
        // The null check runs before the no-op, so a null item still fails here instead of being
        // silently ignored.
        Intrinsics.f(it, "it");
        return Unit.a;
    }
}
