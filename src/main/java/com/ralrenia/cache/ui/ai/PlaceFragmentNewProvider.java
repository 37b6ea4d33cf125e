package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PlaceFragmentNewProvider extends Lambda implements Function0 {
    public static final PlaceFragmentNewProvider INSTANCE = new PlaceFragmentNewProvider();

    public PlaceFragmentNewProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIPlaceFragmentNew();
    }
}
