package com.ralrenia.cache.ui.page.main;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the current id of the detail activity each time it is invoked, not a value
 * captured at construction.
 */
public final class ActivityIdProvider extends Lambda implements Function0 {
    public final MoviesDetailActivity activity;

    public ActivityIdProvider(MoviesDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.id;
    }
}
