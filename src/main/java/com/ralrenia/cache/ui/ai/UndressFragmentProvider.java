package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.main.undress.AIUndressFragment;

import unnamed.KotlinLambda;
import unnamed.Function0;

public final class UndressFragmentProvider extends KotlinLambda implements Function0 {
    public static final UndressFragmentProvider INSTANCE = new UndressFragmentProvider();


    public UndressFragmentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIUndressFragment();
    }
}
