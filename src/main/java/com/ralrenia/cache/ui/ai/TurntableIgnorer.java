package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.bean.Turntable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TurntableIgnorer extends Lambda implements Function1 {
    public static final TurntableIgnorer INSTANCE = new TurntableIgnorer();

    public TurntableIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object turntable) {
        Intrinsics.checkNotNullParameter((Turntable) turntable, "it");
        return Unit.INSTANCE;
    }
}
