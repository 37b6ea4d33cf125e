package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.bean.OpenAIConfigBean;

import unnamed.ErrorHandler;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.Unit;

public final class OpenAIConfigIgnorer extends KotlinLambda implements ErrorHandler {
    public static final OpenAIConfigIgnorer INSTANCE = new OpenAIConfigIgnorer();

    public OpenAIConfigIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object openAIConfigBean) {
        Intrinsics.f((OpenAIConfigBean) openAIConfigBean, "it");
        return Unit.a;
    }
}
