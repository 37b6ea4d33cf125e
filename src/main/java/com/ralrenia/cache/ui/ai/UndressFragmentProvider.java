package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class UndressFragmentProvider extends Lambda implements Function0 {
    public static final UndressFragmentProvider INSTANCE = new UndressFragmentProvider();


    public UndressFragmentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIUndressFragment();
    }
}
