package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.bean.OpenAIConfigBean;

import unnamed.ErrorHandler;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.Unit;

public final class GiftConfigCallback extends KotlinLambda implements ErrorHandler {
    final AIMainActivity activity;

    @Override
    public Object invoke(Object bean) {
        Intrinsics.f(bean, "it");
        activity.aiGiftGet((OpenAIConfigBean) bean);
        return Unit.a;
    }

    public GiftConfigCallback(AIMainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
