/*
 * Reports each selected pager page to the statistics presenter as a subcategory click serialized
 * to JSON.
 */
package com.ralrenia.cache.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.presenter.StatisticsPresenter;

public final class SubcategoryPageListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Selecting the third page, index 2, sends clickSubcategory("3").
     */
    @Override
    public final void onPageSelected(int i) {
        // Page positions start at 0, subcategory numbers at 1.
        StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.clickSubcategory(String.valueOf(i + 1)).toJson());
    }
}
