/*
 * Holds a shared, stateless callback that accepts an AIUserBean and returns Unit without acting on
 * it.
 */
package com.ralrenia.cache.ui.ai2.main.imagine;

import com.ralrenia.cache.bean.AIUserBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Callback for a user item that does nothing.
 */
public final class IgnoreUserAction extends Lambda<Unit> implements Function1<AIUserBean, Unit> {
    public static final IgnoreUserAction INSTANCE = new IgnoreUserAction();

    public IgnoreUserAction() {
        super(1);
    }

    @Override
    public final Unit invoke(AIUserBean it) {
        // The only effect is this check, which throws if the item is null.
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
