/*
 * Supplies the record screen's pager with one page per entry in the tab list. getCount is the list
 * size, and getItem builds a fresh AIRecordItemFragment whose "typeId" argument is that tab's id.
 */
package com.ralrenia.cache.ui.page.ai.record;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrenia.cache.bean.AITabBean;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One page per AI type of the record screen.
 */
public final class AIRecordPagerAdapter extends FragmentPagerAdapter {
    public final List<AITabBean> tabs;

    public AIRecordPagerAdapter
            (ArrayList<AITabBean> tabs, FragmentManager fm) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for the position, so
        // each type page is normally built once and then reused.
        String id = tabs.get(position).getId();
        int defaultIndex = AIRecordItemFragment.DEFAULT_INDEX;
        Fragment fragment = new AIRecordItemFragment();
        Bundle bundle = new Bundle();
        // String.valueOf turns a null id into the text "null" instead of storing a null argument.
        bundle.putString("typeId", String.valueOf(id));
        fragment.setArguments(bundle);
        return fragment;
    }

}
