/*
 * Provides a shared, stateless no-argument Kotlin function that does nothing and returns Unit;
 * payMessage uses it as the tip dialog's confirm action.
 */
package com.ralrenia.cache.ui.ai2.place;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyAction() {
        super(0);
    }

}
