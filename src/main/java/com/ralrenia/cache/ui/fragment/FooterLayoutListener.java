/*
 * Acts as a one-shot global layout callback that the comment fragment registers after a short
 * final page. On the next layout pass, it unregisters itself from the comment list's tree observer
 * and appends the inflated footer layout to the fragment's adapter.
 */
package com.ralrenia.cache.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.MoviesCommentAdapter;

public final class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VideoDiscussFragment fragment;

    public FooterLayoutListener(VideoDiscussFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        int rv_common = R.id.rv_common;
        VideoDiscussFragment fragment = this.fragment;
        RecyclerView recyclerView = (RecyclerView) fragment._$_findCachedViewById(rv_common);
        if (recyclerView != null) {
            ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Removing itself first keeps later layout passes from adding the footer again. If
                // the list view is gone, the removal is skipped but the footer is still added.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
        MoviesCommentAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.addFooterView(LayoutInflater.from(fragment.mActivity).inflate(R.layout.layout_footer, null));
        }
    }
}
