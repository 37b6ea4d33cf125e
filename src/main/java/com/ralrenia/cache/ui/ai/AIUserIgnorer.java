package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.bean.AIUserBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AIUserIgnorer extends Lambda implements Function1 {
    public static final AIUserIgnorer INSTANCE = new AIUserIgnorer();

    public AIUserIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object aiUserBean) {
        Intrinsics.checkNotNullParameter((AIUserBean) aiUserBean, "it");
        return Unit.INSTANCE;
    }
}
