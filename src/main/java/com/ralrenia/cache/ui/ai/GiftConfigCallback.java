package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.bean.OpenAIConfigBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GiftConfigCallback extends Lambda implements Function1 {
    final AIMainActivity activity;

    @Override
    public Object invoke(Object bean) {
        Intrinsics.checkNotNullParameter(bean, "it");
        activity.aiGiftGet((OpenAIConfigBean) bean);
        return Unit.INSTANCE;
    }

    public GiftConfigCallback(AIMainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
