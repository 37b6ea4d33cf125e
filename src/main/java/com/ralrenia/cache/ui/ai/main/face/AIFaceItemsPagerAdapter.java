/*
 * Pager adapter for the face home screen that creates one AIFaceItemsFragment for each title in
 * the owning fragment's tabTitles.
 */
package com.ralrenia.cache.ui.ai.main.face;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

/*
 * AI面孔分页适配器类
 */
public final class AIFaceItemsPagerAdapter extends FragmentPagerAdapter {

    /** 提供标签列表的页面 */
    public final AIFaceFragment fragment;
    public AIFaceItemsPagerAdapter(AIFaceFragment fragment, FragmentManager fm) {
        super(fm);

        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new page carrying its index as the position argument, which that page
        // turns into its template type.
        Fragment itemsFragment = new AIFaceItemsFragment();
        Bundle bundle = new Bundle();
        /*
         * 页面数据传递
         */
        bundle.putInt("position", position);
        itemsFragment.setArguments(bundle);
        return itemsFragment;
    }

    @Override
    public int getCount() {
        // Reads the live list, so the count follows whatever tabTitles holds when the pager asks.
        return fragment.tabTitles.size();
    }
}
