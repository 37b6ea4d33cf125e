/*
 * A stateless one-argument Kotlin callback that checks its argument is a non-null AIUserBean, then
 * returns Unit and discards it. One shared INSTANCE serves every caller.
 */
package com.ralrenia.cache.ui.ai.main.imagine;

import com.ralrenia.cache.bean.AIUserBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Accepts the loaded user bean and does nothing with it.
public final class IgnoreAIUserCallback extends Lambda implements Function1 {

    public static final IgnoreAIUserCallback INSTANCE = new IgnoreAIUserCallback();

    public IgnoreAIUserCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object aIUserBean) {
        // A null argument throws, and a non-AIUserBean argument fails the cast.
        Intrinsics.checkNotNullParameter((AIUserBean) aIUserBean, "it");
        return Unit.INSTANCE;
    }
}
