/*
 * Sends the user to the login route when the second page (index 1) is selected and there is either
 * no user info or an is_visitor value other than 2. Page 0 and the scroll callbacks do nothing.
 */
package com.ralrenia.cache.ui.ai2.place;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.UserInfo;

import unnamed.Router;

public final class PageLoginGuard implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        boolean z = false;
        if (i == 1) {
            UserInfo userInfo = PlayerApplication.appContext.getUserInfo();
            // Example: is_visitor 1 or a null UserInfo leaves z false and triggers navigation.
            if (userInfo != null && userInfo.getIs_visitor() == 2) {
                z = true;
            }
            if (!z) {
                Router.navigate("/app/login");
            }
        }
    }
}
