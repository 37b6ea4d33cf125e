package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.bean.OpenAIConfigBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenAIConfigIgnorer extends Lambda implements Function1 {
    public static final OpenAIConfigIgnorer INSTANCE = new OpenAIConfigIgnorer();

    public OpenAIConfigIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object openAIConfigBean) {
        Intrinsics.checkNotNullParameter((OpenAIConfigBean) openAIConfigBean, "it");
        return Unit.INSTANCE;
    }
}
