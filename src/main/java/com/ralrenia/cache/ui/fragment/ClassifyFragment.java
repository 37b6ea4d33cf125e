/*
 * Fragment that shows three listing pages for a category in a ViewPager with sliding tabs.
 * onViewCreated reads the "type" argument. For "1", "2" or "3" it builds type-specific tabs
 * immediately; any other value falls back to onFirstLoad. onFirstLoad reads categoryId and
 * categoryName from the arguments and builds the newest, most-viewed and liked tabs once per
 * instance. Both paths fill the shared fragments and titles lists in matching order and hand them
 * to a FragmentTitlePagerAdapter. onInvisible pauses video playback when the third tab is
 * selected.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.ui.page.main.MainActivity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import unnamed.FragmentTitlePagerAdapter;

public final class ClassifyFragment extends LazyFragment {
    public static final int $stable;
    /**
     * Becomes true once onFirstLoad has built tabs for a non-empty categoryId, and later calls
     * then return early. The type-based path in onViewCreated never sets it.
     */
    public boolean loaded;
    /**
     * Kept from onCreateView. initView looks up the tabs and the pager in it, and the not-null
     * checks throw if inflation has not happened yet.
     */
    public View rootView;
    /**
     * Stays empty until onFirstLoad reads the arguments. An empty id makes onFirstLoad build
     * nothing.
     */
    public String categoryId = "";

    public String categoryName = "";

    /**
     * The default "0" holds only until onViewCreated reads the argument, whose own default is "2".
     */
    public String type = "0";

    /**
     * titles.get(i) labels fragments.get(i). Both lists are cleared before each rebuild so the
     * indexes stay paired.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public final ArrayList<String> titles = new ArrayList<>();

    /**
     * Cleared in onDestroyView; this class never puts anything into it.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * Both view references are null until initView runs.
     */
    public SlidingTabLayout tabLayout;

    public ViewPager viewPager;

    static {
        $stable = 0;
    }

    @Override
    public final void initView() {
        // This must run after onCreateView, because both lookups dereference rootView through
        // not-null checks.
        View view = this.rootView;
        Intrinsics.checkNotNull(view);
        this.tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        View view2 = this.rootView;
        Intrinsics.checkNotNull(view2);
        this.viewPager = (ViewPager) view2.findViewById(R.id.viewPager);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.page_classify_group, viewGroup, false);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        if (this.loaded) {
            return;
        }
        BaseBundle arguments = getArguments();
        // Without arguments the fields keep their current values, which are empty on a fresh
        // instance, so the check below builds nothing.
        if (arguments != null) {
            String string = arguments.getString("categoryId", "");
            Intrinsics.checkNotNullExpressionValue(string, "argument.getString(\"categoryId\", \"\")");
            this.categoryId = string;
            String string2 = arguments.getString("categoryName", "");
            Intrinsics.checkNotNullExpressionValue(string2, "argument.getString(\"categoryName\", \"\")");
            this.categoryName = string2;
        }
        // With an empty id, loaded stays false and no adapter is set, so a later call can still
        // build the tabs.
        if (!TextUtils.isEmpty(this.categoryId)) {
            this.loaded = true;
            this.fragments.clear();
            this.titles.clear();
            // Titles come from the application context's resources here, whereas onViewCreated
            // uses the fragment's own resources.
            this.titles.add(PlayerApplication.appContext.getResources().getString(R.string.type_newest));
            this.titles.add(PlayerApplication.appContext.getResources().getString(R.string.type_viewest));
            this.titles.add(PlayerApplication.appContext.getResources().getString(R.string.type_likest));
            // Trace: page 0 gets title 0 with third argument "2", and page 1 gets title 1 with
            // "1". Both get last argument "0". Page 2 is a LikeFragment with subCategoryId "3" and
            // typeId "0".
            this.fragments.add(ClassifyItemFragment.ArgsFactory.newInstance(this.categoryName, this.titles.get(0), "2", this.categoryId, "0"));
            this.fragments.add(ClassifyItemFragment.ArgsFactory.newInstance(this.categoryName, this.titles.get(1), "1", this.categoryId, "0"));
            Fragment likeFragment = new LikeFragment();
            Bundle likeArgs = new Bundle();
            likeArgs.putString("subCategoryId", "3");
            likeArgs.putString("typeId", "0");
            likeArgs.putString("categoryId", this.categoryId);
            likeFragment.setArguments(likeArgs);
            this.fragments.add(likeFragment);
            // This path always uses the child manager, while onViewCreated uses it only inside
            // MainActivity.
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            FragmentTitlePagerAdapter tabPagerAdapter = new FragmentTitlePagerAdapter(childFragmentManager, this.fragments, this.titles);
            ViewPager viewPager = this.viewPager;
            // A null pager skips adapter and tab binding. Because loaded is already true, later
            // calls do not retry.
            if (viewPager != null) {
                viewPager.setAdapter(tabPagerAdapter);
                ViewPager viewPager2 = this.viewPager;
                Intrinsics.checkNotNull(viewPager2);
                // With exactly three pages, a limit of 3 keeps every page alive once it has been
                // created.
                viewPager2.setOffscreenPageLimit(3);
                SlidingTabLayout slidingTabLayout = this.tabLayout;
                Intrinsics.checkNotNull(slidingTabLayout);
                slidingTabLayout.setViewPager(this.viewPager);
            }
            ViewPager viewPager3 = this.viewPager;
            if (viewPager3 != null) {
                // Only this path attaches the statistics page listener, and it adds one listener
                // per successful first load.
                viewPager3.addOnPageChangeListener(new SubcategoryPageListener());
            }
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        ViewPager viewPager = this.viewPager;
        Intrinsics.checkNotNull(viewPager);
        // Index 2 is the LikeFragment tab in every setup, so leaving while it is selected pauses
        // GSYVideoManager. The check throws if viewPager was never found.
        if (viewPager.getCurrentItem() == 2) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Without arguments this method builds nothing and does not call onFirstLoad.
        if (getArguments() != null) {
            String string = requireArguments().getString("type", "2");
            Intrinsics.checkNotNullExpressionValue(string, "requireArguments().getString(\"type\", TYPE_NEWEST)");
            this.type = string;
            // Any type other than "1", "2" or "3", such as "0" or "5", goes to onFirstLoad instead
            // of the type-specific tabs.
            if (!Intrinsics.areEqual(string, "1") && !Intrinsics.areEqual(this.type, "2") && !Intrinsics.areEqual(this.type, "3")) {
                onFirstLoad();
                return;
            }
            this.fragments.clear();
            this.titles.clear();
            String str = this.type;
            // The switch first matches the string's hash, which for a single digit is its char
            // code (49 for "1", 50 for "2", 51 for "3"). It then confirms the match with equals.
            switch (str.hashCode()) {
                case 49:
                    if (str.equals("1")) {
                        // Tabs are titled from type_week_view, type_month_view and type_hot. The
                        // list pages pass "1" with last argument "1" and then "2", and the
                        // LikeFragment gets subCategoryId "1" with typeId "3".
                        this.titles.add(getResources().getString(R.string.type_week_view));
                        this.titles.add(getResources().getString(R.string.type_month_view));
                        this.titles.add(getResources().getString(R.string.type_hot));
                        // categoryName and categoryId are not read from the arguments on this
                        // path, so on a fresh instance they are still empty strings.
                        this.fragments.add(ClassifyItemFragment.ArgsFactory.newInstance(this.categoryName, this.titles.get(0), "1", this.categoryId, "1"));
                        this.fragments.add(ClassifyItemFragment.ArgsFactory.newInstance(this.categoryName, this.titles.get(1), "1", this.categoryId, "2"));
                        Fragment likeFragment = new LikeFragment();
                        Bundle likeArgs = new Bundle();
                        likeArgs.putString("subCategoryId", "1");
                        likeArgs.putString("typeId", "3");
                        likeArgs.putString("categoryId", this.categoryId);
                        likeFragment.setArguments(likeArgs);
                        this.fragments.add(likeFragment);
                        break;
                    }
                    break;
                case 50:
                    if (str.equals("2")) {
                        // Same layout as type "1", but with update titles, third argument "2", and
                        // subCategoryId "2" for the LikeFragment.
                        this.titles.add(getResources().getString(R.string.type_week_update));
                        this.titles.add(getResources().getString(R.string.type_month_update));
                        this.titles.add(getResources().getString(R.string.type_likest));
                        this.fragments.add(ClassifyItemFragment.ArgsFactory.newInstance(this.categoryName, this.titles.get(0), "2", this.categoryId, "1"));
                        this.fragments.add(ClassifyItemFragment.ArgsFactory.newInstance(this.categoryName, this.titles.get(1), "2", this.categoryId, "2"));
                        Fragment likeFragment = new LikeFragment();
                        Bundle likeArgs = new Bundle();
                        likeArgs.putString("subCategoryId", "2");
                        likeArgs.putString("typeId", "3");
                        likeArgs.putString("categoryId", this.categoryId);
                        likeFragment.setArguments(likeArgs);
                        this.fragments.add(likeFragment);
                        break;
                    }
                    break;
                case 51:
                    if (str.equals("3")) {
                        // Same layout again, with recommend titles, third argument "3", and
                        // subCategoryId "3" for the LikeFragment.
                        this.titles.add(getResources().getString(R.string.type_week_recommend));
                        this.titles.add(getResources().getString(R.string.type_month_recommend));
                        this.titles.add(getResources().getString(R.string.type_force_recommend));
                        this.fragments.add(ClassifyItemFragment.ArgsFactory.newInstance(this.categoryName, this.titles.get(0), "3", this.categoryId, "1"));
                        this.fragments.add(ClassifyItemFragment.ArgsFactory.newInstance(this.categoryName, this.titles.get(1), "3", this.categoryId, "2"));
                        Fragment likeFragment = new LikeFragment();
                        Bundle likeArgs = new Bundle();
                        likeArgs.putString("subCategoryId", "3");
                        likeArgs.putString("typeId", "3");
                        likeArgs.putString("categoryId", this.categoryId);
                        likeFragment.setArguments(likeArgs);
                        this.fragments.add(likeFragment);
                        break;
                    }
                    break;
            }
            // Inside MainActivity the pages belong to this fragment's child manager. Elsewhere
            // they use requireFragmentManager, which throws if the fragment is not attached.
            FragmentTitlePagerAdapter tabPagerAdapter = new FragmentTitlePagerAdapter(getContext() instanceof MainActivity ? getChildFragmentManager() : requireFragmentManager(), this.fragments, this.titles);
            ViewPager viewPager = this.viewPager;
            // Unlike onFirstLoad, a missing pager throws here, so initView must have set viewPager
            // before this point.
            Intrinsics.checkNotNull(viewPager);
            viewPager.setAdapter(tabPagerAdapter);
            ViewPager viewPager2 = this.viewPager;
            Intrinsics.checkNotNull(viewPager2);
            viewPager2.setOffscreenPageLimit(3);
            SlidingTabLayout slidingTabLayout = this.tabLayout;
            Intrinsics.checkNotNull(slidingTabLayout);
            slidingTabLayout.setViewPager(this.viewPager);
        }
    }
}
