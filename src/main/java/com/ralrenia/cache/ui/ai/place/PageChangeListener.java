/*
 * Opens the "/app/login" route when page index 1 is selected, unless user info exists and its
 * is_visitor equals 2.
 */
package com.ralrenia.cache.ui.ai.place;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.UserInfo;

import unnamed.Router;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public PageChangeListener() {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        UserInfo userInfo;
        boolean z = false;
        // Example: page 1 with null user info, or with is_visitor 1, goes to login; page 1 with
        // is_visitor 2 stays; page 0 never navigates.
        if (i == 1 && ((userInfo = PlayerApplication.appContext.getUserInfo()) == null || userInfo.getIs_visitor() != 2)) {
            z = true;
        }
        if (z) {
            Router.navigateTo("/app/login");
        }
    }
}
