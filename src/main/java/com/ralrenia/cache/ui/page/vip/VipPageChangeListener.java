package com.ralrenia.cache.ui.page.vip;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.UserInfo;

import unnamed.Router;

/**
 * Only page selection does anything; scroll and state callbacks are deliberately empty.
 */
public final class VipPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The second tab needs a signed-in user
        if (position == 1) {
            UserInfo userInfo = PlayerApplication.appContext.getUserInfo();
            // A missing user info counts as not signed in; only is_visitor equal to 2 lets the
            // user stay on the tab.
            if (!(userInfo != null && userInfo.getIs_visitor() == 2)) {
                Router.navigate("/app/login");
            }
        }
    }
}
