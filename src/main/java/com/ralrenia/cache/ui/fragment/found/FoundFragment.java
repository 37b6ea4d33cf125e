/*
 * Hosts the discovery screen: a sliding tab strip over a ViewPager whose single page is a
 * FoundActivityFragment titled from main_tab_activity. onCreateView inflates the layout and keeps
 * its root, and onViewCreated styles the status and navigation bars around the tab strip, then
 * builds a pager adapter on the child fragment manager and links tabs and pager. Views are found
 * through a per-fragment id cache that onDestroyView empties.
 */
package com.ralrenia.cache.ui.fragment.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.bean.ConfigEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AppCache;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.TabPageChangeListener;
import unnamed.FragmentTitlePagerAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.gyf.immersionbar.ImmersionBar;

public final class FoundFragment extends BaseFragment {
    /**
     * Kept so onViewCreated can find the tab strip for the immersion bar.
     */
    public View rootView;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.rootView = layoutInflater.inflate(R.layout.fragment_found, viewGroup, false);
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = this.rootView;
        // The tab strip becomes the title bar view, or null if it is not in the layout.
        initImmersionBar(view2 != null ? view2.findViewById(R.id.mTabs) : null);
        ConfigEntity config = AppCache.getConfig();
        if (config != null) {
            config.getDisk_show_status();
        }
        // Fragments and titles are parallel lists: index i in each describes one tab.
        ArrayList arrayList = new ArrayList();
        ArrayList<String> arrayList2 = new ArrayList<>();
        String string = getString(R.string.main_tab_activity);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.main_tab_activity)");
        arrayList2.add(string);
        arrayList.add(new FoundActivityFragment());
        // The child manager ties the page fragments' lifecycle to this fragment.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentTitlePagerAdapter tabPagerAdapter = new FragmentTitlePagerAdapter(childFragmentManager, arrayList, arrayList2);
        ((ViewPager) _$_findCachedViewById(R.id.viewPager)).setAdapter(tabPagerAdapter);
        ((SlidingTabLayout) _$_findCachedViewById(R.id.mTabs)).setViewPager((ViewPager) _$_findCachedViewById(R.id.viewPager));
        ((ViewPager) _$_findCachedViewById(R.id.viewPager)).setOffscreenPageLimit(arrayList.size());
        ((SlidingTabLayout) _$_findCachedViewById(R.id.mTabs)).getTitleView(0).setTextSize(16.0f);
        ((ViewPager) _$_findCachedViewById(R.id.viewPager)).addOnPageChangeListener(new TabPageChangeListener(arrayList2, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * A hit returns the cached view; a miss asks getView() and caches only a non-null result, so
     * it returns null before the view exists or when the id is absent. For example, the first
     * viewPager lookup searches the hierarchy and later ones return the same instance until
     * onDestroyView.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void initImmersionBar(View view) {
        ImmersionBar immersionBar = null;
        try {
            if (AppConfig.isNightMode()) {
                ImmersionBar bar = ImmersionBar.with(this);
                bar.navigationBarDarkIcon(false);
                ImmersionBar titledBar = bar.titleBar(view);
                titledBar.navigationBarColor(R.color.home_bottom);
                titledBar.statusBarDarkFont(false);
                immersionBar = titledBar;
            } else {
                ImmersionBar bar2 = ImmersionBar.with(this);
                bar2.navigationBarDarkIcon(true);
                ImmersionBar titledBar2 = bar2.titleBar(view);
                titledBar2.navigationBarColor(R.color.home_bottom);
                titledBar2.statusBarDarkFont(true);
                immersionBar = titledBar2;
            }
            immersionBar.init();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }
}
