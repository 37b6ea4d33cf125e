package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.vip.AIVipFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class VipFragmentProvider extends Lambda implements Function0 {
    public static final VipFragmentProvider INSTANCE = new VipFragmentProvider();


    public VipFragmentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIVipFragment();
    }
}
