package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ImagineFragmentProvider extends Lambda implements Function0 {
    public static final ImagineFragmentProvider INSTANCE = new ImagineFragmentProvider();


    public ImagineFragmentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIImagineFragment();
    }
}
