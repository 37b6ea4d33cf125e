package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.bean.Turntable;

import unnamed.ErrorHandler;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.Unit;

public final class TurntableIgnorer extends KotlinLambda implements ErrorHandler {
    public static final TurntableIgnorer INSTANCE = new TurntableIgnorer();

    public TurntableIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object turntable) {
        Intrinsics.f((Turntable) turntable, "it");
        return Unit.a;
    }
}
