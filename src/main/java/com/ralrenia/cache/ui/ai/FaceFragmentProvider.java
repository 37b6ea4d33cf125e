package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.main.face.AIFaceFragment;

import unnamed.KotlinLambda;
import unnamed.Function0;

public final class FaceFragmentProvider extends KotlinLambda implements Function0 {
    public static final FaceFragmentProvider INSTANCE = new FaceFragmentProvider();


    public FaceFragmentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIFaceFragment();
    }
}
