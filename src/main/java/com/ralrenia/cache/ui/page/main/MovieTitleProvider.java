/*
 * Supplies the title of the activity's current movie detail, read at each call rather than
 * captured once, and yields null while no detail is loaded.
 */
package com.ralrenia.cache.ui.page.main;

import com.ralrenia.cache.bean.MoviesDetail;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MovieTitleProvider extends Lambda implements Function0 {
    public final MoviesDetailActivity activity;

    public MovieTitleProvider(MoviesDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MoviesDetail detail = activity.getMMoviesDetail();
        return detail != null ? detail.getTitle() : null;
    }
}
