/*
 * Configures the sort tab bar of AIFaceItemFragment. The titles pass straight to TabLineAdapter
 * with an extra argument of 1. Selected and unselected text share size 13, and getIndicator
 * returns null, so no indicator view is supplied.
 */
package com.ralrenia.cache.ui.ai2.main.face;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PreviewLayoutUpdater;
import unnamed.TabLineAdapter;

public final class TabAdapter extends TabLineAdapter {
    @Override
    public final View getIndicator(PreviewLayoutUpdater parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return null;
    }

    @Override
    public final float getTextSize() {
        return 13.0f;
    }

    @Override
    public final float getSelectedTextSize() {
        return 13.0f;
    }

    public TabAdapter(FragmentActivity activity, ArrayList<String> titles) {
        super(activity, titles, 1);
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    }
}
