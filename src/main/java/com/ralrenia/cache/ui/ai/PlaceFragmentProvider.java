package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PlaceFragmentProvider extends Lambda implements Function0 {
    public static final PlaceFragmentProvider INSTANCE = new PlaceFragmentProvider();

    public PlaceFragmentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIPlaceFragment();
    }
}
