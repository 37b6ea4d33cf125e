/*
 * Function1 singleton passed to AIPresenter.loadAiUser by the AI place fragment; it takes the
 * loaded user and returns Unit.
 */
package com.ralrenia.cache.ui.ai2.place;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyAiUserCallback extends Lambda implements Function1 {
    public static final EmptyAiUserCallback INSTANCE = new EmptyAiUserCallback();

    public EmptyAiUserCallback() {
        super(1);
    }

    // The loaded user is not used here.
    @Override
    public final Object invoke(Object user) {
        return Unit.INSTANCE;
    }
}
