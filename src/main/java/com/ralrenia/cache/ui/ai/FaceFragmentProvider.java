package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.main.face.AIFaceFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FaceFragmentProvider extends Lambda implements Function0 {
    public static final FaceFragmentProvider INSTANCE = new FaceFragmentProvider();


    public FaceFragmentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIFaceFragment();
    }
}
