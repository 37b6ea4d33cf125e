/*
 * Shows the liked-videos screen as a ViewPager with sliding tabs. After the route injection,
 * initView finds the tab and pager views and initPager rebuilds the page list. A short-video tab
 * is added first only when that feature is enabled, and the long-video tab is always last. The
 * injected index then picks the starting tab.
 */
package com.ralrenia.cache.ui.page.like;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.LikeFragment;
import com.ralrenia.cache.ui.fragment.like.MyLikeShortFragment;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppConfig;
import unnamed.FragmentTitlePagerAdapter;
import kotlin.jvm.internal.Intrinsics;

@Route(path = "/my/myMovieLike", extras = 1)
public final class MyLikeActivity extends BaseActivity {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Defaults to "0" and is overwritten by ARouter injection in onCreate before initPager parses
     * it, so it must hold a decimal integer.
     */
    @Autowired(name = "index")
    public String index = "0";
    private final List<Fragment> mListFragment = new ArrayList();
    private final List<String> mListTitle = new ArrayList();

    private final void initView() {
        getTitleText().setText("点赞视频");
        this.mTabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        this.mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initPager();
    }

    /**
     * Both lists are cleared first so a rerun does not duplicate tabs; titles and fragments are
     * added in matching order because the pager adapter pairs them by position.
     */
    private final void initPager() {
        this.mListFragment.clear();
        this.mListTitle.clear();
        if (AppConfig.isShortVideoEnabled()) {
            this.mListTitle.add("短视频");
            List<Fragment> list = this.mListFragment;
            MyLikeShortFragment myLikeShortFragment = new MyLikeShortFragment();
            myLikeShortFragment.setArguments(new Bundle());
            list.add(myLikeShortFragment);
            SlidingTabLayout slidingTabLayout = this.mTabLayout;
            // The tab bar is only made visible here, so without short videos its visibility is
            // whatever the layout declares.
            if (slidingTabLayout != null) {
                slidingTabLayout.setVisibility(View.VISIBLE);
            }
        }
        this.mListTitle.add("长视频");
        List<Fragment> list2 = this.mListFragment;
        LikeFragment likeFragment = new LikeFragment();
        Bundle bundle = new Bundle();
        // The long-video LikeFragment receives typeVideo = 1 as its only argument.
        bundle.putInt("typeVideo", 1);
        likeFragment.setArguments(bundle);
        list2.add(likeFragment);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTitlePagerAdapter fragmentTitlePagerAdapter = new FragmentTitlePagerAdapter(supportFragmentManager, this.mListFragment, this.mListTitle);
        ViewPager viewPager = this.mViewPager;
        Intrinsics.checkNotNull(viewPager);
        viewPager.setAdapter(fragmentTitlePagerAdapter);
        ViewPager viewPager2 = this.mViewPager;
        Intrinsics.checkNotNull(viewPager2);
        // A limit of 3 is at least the page count (at most two), so every page stays alive while
        // swiping.
        viewPager2.setOffscreenPageLimit(3);
        SlidingTabLayout slidingTabLayout2 = this.mTabLayout;
        Intrinsics.checkNotNull(slidingTabLayout2);
        slidingTabLayout2.setViewPager(this.mViewPager);
        SlidingTabLayout slidingTabLayout3 = this.mTabLayout;
        Intrinsics.checkNotNull(slidingTabLayout3);
        // select the tab given by the route's index
        int currentTab = Integer.parseInt(this.index);
        slidingTabLayout3.setCurrentTab(currentTab, true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_like);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        ARouter.getInstance();
        // Injection must come before initView, or initPager would read the default "0" rather than
        // the routed index.
        ARouter.getInstance().inject(this);
        initView();
    }
}
