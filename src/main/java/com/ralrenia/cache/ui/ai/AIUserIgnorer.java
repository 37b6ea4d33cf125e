package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.bean.AIUserBean;

import unnamed.ErrorHandler;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.Unit;

public final class AIUserIgnorer extends KotlinLambda implements ErrorHandler {
    public static final AIUserIgnorer INSTANCE = new AIUserIgnorer();

    public AIUserIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object aiUserBean) {
        Intrinsics.f((AIUserBean) aiUserBean, "it");
        return Unit.a;
    }
}
