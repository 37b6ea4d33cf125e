package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;

import unnamed.KotlinLambda;
import unnamed.Function0;

public final class ImagineFragmentProvider extends KotlinLambda implements Function0 {
    public static final ImagineFragmentProvider INSTANCE = new ImagineFragmentProvider();


    public ImagineFragmentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIImagineFragment();
    }
}
