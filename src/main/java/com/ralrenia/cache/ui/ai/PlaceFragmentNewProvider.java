package com.ralrenia.cache.ui.ai;

import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;

import unnamed.KotlinLambda;
import unnamed.Function0;

public final class PlaceFragmentNewProvider extends KotlinLambda implements Function0 {
    public static final PlaceFragmentNewProvider INSTANCE = new PlaceFragmentNewProvider();

    public PlaceFragmentNewProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AIPlaceFragmentNew();
    }
}
