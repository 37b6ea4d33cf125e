package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.vip.AIVipFragment;

import unnamed.KotlinLambda;
import unnamed.Function0;

public final class VipFragmentProvider extends KotlinLambda implements Function0 {
    public static final VipFragmentProvider INSTANCE = new VipFragmentProvider();


    public VipFragmentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIVipFragment();
    }
}
