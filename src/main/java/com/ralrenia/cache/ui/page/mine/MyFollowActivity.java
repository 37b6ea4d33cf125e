/*
 * Shows the user's follows as two swipeable tabs: followed short-video authors and subscriptions.
 * A SlidingTabLayout is linked to a ViewPager backed by a title pager adapter.
 */
package com.ralrenia.cache.ui.page.mine;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;
import com.ralrenia.cache.ui.fragment.SubscriptionFragment;

import java.util.ArrayList;

import unnamed.FragmentTitlePagerAdapter;

@Route(path = "/my/myFollow", extras = 1)
public final class MyFollowActivity extends BaseActivity {


    /**
     * Titles and fragments are added to two parallel lists in the same order, so each tab title
     * matches its page. The offscreen limit equals the fragment count, which is two, so both pages
     * stay alive while switching tabs.
     */
    public final void initView() {
        setToolBarTitle(getString(R.string.my_follow));
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(getString(R.string.short_video));
        arrayList.add(new FollowVideoAuthorFragment());
        arrayList2.add(getString(R.string.subscribe));
        arrayList.add(new SubscriptionFragment());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTitlePagerAdapter tabPagerAdapter = new FragmentTitlePagerAdapter(supportFragmentManager, arrayList, arrayList2);
        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(tabPagerAdapter);
        ((SlidingTabLayout) findViewById(R.id.mTabs)).setViewPager((ViewPager) findViewById(R.id.viewPager));
        ((ViewPager) findViewById(R.id.viewPager)).setOffscreenPageLimit(arrayList.size());
    }

    /**
     * The layout must be set before the toolbar lookup in initImmersionBar and the view lookups in
     * initView.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_my_follow);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        initView();
    }
}
