/*
 * Sets up the face-image screen. After creation it places one AIFaceItemsFragment, given position
 * 1, into the layout's fl_fragment_container. When the toolbar is bound it sets the screen title
 * and turns the optional side text into a records entry. Position 1 makes the child request
 * category type 2, unlike the video screen, which passes 0.
 */
package com.ralrenia.cache.ui.ai2.main.face;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrenia.cache.ui.ai2.AI2AppFragment;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.LinkedHashMap;

import unnamed.ClickListener;
import androidx.fragment.app.FragmentTransaction;

public final class AIFaceImageFragment extends AI2AppFragment {
    public static final int FLAGS = 0;

    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();

    @Override
    public final int getLayoutId() {
        return R.layout.ai2_main_face_fragment;
    }

    @Override
    public final void onAfterCreate() {
        // The child fragment manager ties the nested fragment's lifecycle to this one; commit only
        // schedules the add, so the child may not be attached yet when this method returns.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Fragment itemsFragment = new AIFaceItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 1);
        itemsFragment.setArguments(bundle);
        transaction.add(R.id.fl_fragment_container, itemsFragment, null);
        transaction.commit();
    }

    @Override
    public final void onToolbarBound(Toolbar toolbar, TextView textView) {
        ((TextView) toolbar.findViewById(R.id.tvTitle)).setText(R.string.ai_face_image);
        // With no side text view, only the title is set and no click listener is attached.
        if (textView != null) {
            textView.setText(R.string.ai_records);
            textView.setOnClickListener(new ClickListener(12, this));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }
}
