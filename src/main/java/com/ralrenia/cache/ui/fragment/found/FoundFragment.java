package com.ralrenia.cache.ui.fragment.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.b;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.R$id;
import com.ralrenia.cache.bean.ConfigEntity;

import app.main.res.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AppCache;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.TabPageChangeListener;
import unnamed.TabPagerAdapter;
import unnamed.n41;
import unnamed.z11;

/**
 * Hosts the found tabs; at present the pager holds only the activity page.
 */
public final class FoundFragment extends BaseFragment {
    public View rootView;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        n41.f(layoutInflater, "inflater");
        this.rootView = layoutInflater.inflate(R.layout.fragment_found, viewGroup, false);
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        n41.f(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = this.rootView;
        initImmersionBar(view2 != null ? view2.findViewById(R.id.mTabs) : null);
        ConfigEntity config = AppCache.getConfig();
        if (config != null) {
            // The returned status is read but not used, so it has no effect on which tabs appear.
            config.getDisk_show_status();
        }
        ArrayList arrayList = new ArrayList();
        ArrayList<String> arrayList2 = new ArrayList<>();
        String string = getString(R.string.main_tab_activity);
        n41.e(string, "getString(R.string.main_tab_activity)");
        arrayList2.add(string);
        arrayList.add(new FoundActivityFragment());
        FragmentManager childFragmentManager = getChildFragmentManager();
        n41.e(childFragmentManager, "childFragmentManager");
        // The title list and the fragment list must stay the same length and order, because each
        // tab title pairs with the page at the same index.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(childFragmentManager, arrayList, arrayList2);
        ((ViewPager) _$_findCachedViewById(R$id.viewPager)).setAdapter(tabPagerAdapter);
        ((SlidingTabLayout) _$_findCachedViewById(R$id.mTabs)).setViewPager((ViewPager) _$_findCachedViewById(R$id.viewPager));
        ((ViewPager) _$_findCachedViewById(R$id.viewPager)).setOffscreenPageLimit(arrayList.size());
        ((SlidingTabLayout) _$_findCachedViewById(R$id.mTabs)).f(0).setTextSize(16.0f);
        ((ViewPager) _$_findCachedViewById(R$id.viewPager)).b(new TabPageChangeListener(arrayList2, this));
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
     * Returns null when there is no view yet or no view with that id; only found views are cached.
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

    /**
     * Night mode gets light status bar text and day mode dark, both over the home_bottom colour.
     * Any failure is logged, not thrown, so the tabs still load.
     */
    @Override
    public final void initImmersionBar(View view) {
        z11 immersionBar = null;
        try {
            if (AppConfig.isNightMode()) {
                z11 bar = z11.v(this);
                bar.r(false);
                z11 titledBar = bar.s(view);
                titledBar.h(R.color.home_bottom);
                titledBar.j(false);
                immersionBar = titledBar;
            } else {
                z11 bar2 = z11.v(this);
                bar2.r(true);
                z11 titledBar2 = bar2.s(view);
                titledBar2.h(R.color.home_bottom);
                titledBar2.j(true);
                immersionBar = titledBar2;
            }
            immersionBar.f();
        } catch (Exception e) {
            b.a(e.toString());
        }
    }
}
