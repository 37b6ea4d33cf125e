/*
 * Shows a two-tab screen of recharge records. onCreate sets the layout and toolbar styling.
 * initView then sets the title, wires a ViewPager to RechargeTabAdapter, links the
 * SlidingTabLayout to that pager and adds VipPageChangeListener. The adapter owns its two
 * RechargeHistoryFragment pages and does not detach them. Instead it shows or hides each one
 * through its own fragment transaction as pages are created and dropped.
 */
package com.ralrenia.cache.ui.page.vip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.RechargeHistoryFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/pay/rechargeGoldHistory", extras = 1)
public final class RechargeHistoryActivity extends BaseActivity {

    @SuppressLint({"WrongViewCast"})
    private void initView() {
        setToolBarTitle(getString(R.string.transaction_record));
        initViewPager();
    }

    /**
     * The adapter is set before the tab layout is linked because the tabs take their labels from
     * the adapter's getPageTitle. With two pages, an offscreen limit of 3 keeps both pages alive,
     * so switching tabs does not drop either one.
     */
    private void initViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        RechargeTabAdapter pagerAdapter = new RechargeTabAdapter(fragmentManager);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        ((ViewPager) findViewById(R.id.view_pager)).setOffscreenPageLimit(3);
        final SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.id_indication);
        if (tabLayout != null) {
            tabLayout.setViewPager((ViewPager) findViewById(R.id.view_pager));
        }
        ViewPager viewPager2 = (ViewPager) findViewById(R.id.view_pager);
        if (viewPager2 != null) {
            viewPager2.addOnPageChangeListener(new VipPageChangeListener());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in first because the toolbar lookup and every findViewById in initView
        // depend on it.
        setContentView(R.layout.activity_pay_histroy);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        initView();
    }

    public static final class RechargeTabAdapter extends FragmentPagerAdapter {
        public final FragmentManager fragmentManager;
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        /**
         * These are the tab labels. Their length, not the fragments list, sets getCount, so each
         * index up to titles.length - 1 must also exist in fragments.
         */
        public final String[] titles = {"交易记录", "消费记录"};

        public RechargeTabAdapter(FragmentManager fragmentManager2) {
            super(fragmentManager2);
            this.fragmentManager = fragmentManager2;
            // The argument 1 goes to the first page and 3 to the second, matching the order of
            // titles.
            this.fragments.add(new RechargeHistoryFragment(1));
            this.fragments.add(new RechargeHistoryFragment(3));
        }

        // Pages keep their own fragment instances; leaving a page runs it through a transaction
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Intrinsics.checkNotNullParameter(container, "container");
            Intrinsics.checkNotNullParameter(object, "object");
            Fragment fragment = this.fragments.get(position);
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            // super is not called, so the fragment stays added to the manager and is only hidden;
            // instantiateItem shows it again later.
            ft.hide(fragment);
            ft.commit();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Intrinsics.checkNotNullParameter(container, "container");
            // super reuses the fragment already added for this position, or adds the one from
            // getItem. The separate transaction then makes it visible in case an earlier
            // destroyItem hid it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            ft.show(fragment);
            ft.commit();
            return fragment;
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same pre-built instance every time rather than creating a new fragment.
            return this.fragments.get(position);
        }
    }
}
