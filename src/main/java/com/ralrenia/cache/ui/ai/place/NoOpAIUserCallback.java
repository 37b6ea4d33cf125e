/*
 * Singleton Kotlin Function1 that the fragment passes to AIPresenter.loadAiUser. It only checks
 * that the AIUserBean argument is non-null and returns Unit, so the loaded user is ignored at that
 * call site.
 */
package com.ralrenia.cache.ui.ai.place;

import com.ralrenia.cache.bean.AIUserBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * 空操作的 AI 用户回调
 */
public final class NoOpAIUserCallback extends Lambda implements Function1 {
    public static final NoOpAIUserCallback INSTANCE = new NoOpAIUserCallback();

    /**
     * 接收 AI 用户信息，不执行任何操作
     */
    @Override
    public final Object invoke(Object p0) {
        AIUserBean aiUserBean = (AIUserBean) p0;
        Intrinsics.checkNotNullParameter(aiUserBean, "it");
        return Unit.INSTANCE;
    }

    public NoOpAIUserCallback() {
        super(1);
    }
}
