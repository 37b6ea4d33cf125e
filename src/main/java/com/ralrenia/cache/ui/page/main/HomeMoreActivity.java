/*
 * Shows one home section as three tabbed lists, with the section title in the toolbar and a button
 * that launches AiSourceConfig. onCreate inflates the layout, then initView looks up the tab strip
 * and pager and calls initPager. initPager reads the "id", "pic_type" and "title" extras, builds
 * three fragments with matching titles, and binds them through one adapter to the pager and the
 * tab strip. initPager clears both list fields before refilling them.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreOneFragment;
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreTwoFragment;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AiSourceConfig;
import unnamed.FragmentTitlePagerAdapter;

/**
 * 首页 更多 页面
 */
public final class HomeMoreActivity extends BaseActivity {
    private final List<Fragment> mListFragment = new ArrayList<>();
    private final List<String> mListTitle = new ArrayList<>();
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Missing int extras default to 0. The first page gets a Bundle holding the title, the first
     * tab title as its sub-category name, the id and pic_type. The other two pages get the id and
     * a fixed second argument of "2" or "3".
     */
    private void initPager() {
        int id = getIntent().getIntExtra("id", 0);
        int picType = getIntent().getIntExtra("pic_type", 0);
        String title = getIntent().getStringExtra("title");
        mListFragment.clear();
        mListTitle.clear();
        mListTitle.add("最近播放");
        mListTitle.add("热播榜");
        mListTitle.add("好评榜");
        HomeMoreTwoFragment twoFragment = new HomeMoreTwoFragment();
        Bundle args = new Bundle();
        args.putString("categoryName", String.valueOf(title));
        args.putString("subCategoryName", mListTitle.get(0));
        args.putString("id", String.valueOf(id));
        args.putInt("pic_type", picType);
        twoFragment.setArguments(args);
        mListFragment.add(twoFragment);
        mListFragment.add(HomeMoreOneFragment.newInstance(String.valueOf(id), "2"));
        mListFragment.add(HomeMoreOneFragment.newInstance(String.valueOf(id), "3"));
        // Fragments and titles are paired by list index, so both lists must keep the same length
        // and order.
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), mListFragment, mListTitle);
        if (mViewPager != null)
            mViewPager.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every page alive while switching tabs.
        if (mViewPager != null)
            mViewPager.setOffscreenPageLimit(3);
        if (mTabLayout != null)
            mTabLayout.setViewPager(mViewPager);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_more);
        initImmersionBar(findViewById(R.id.toolbar));
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        getTitleText().setText(String.valueOf(title));
        mTabLayout = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.viewPager);
        findViewById(R.id.iv_to_ai).setOnClickListener(v ->
                AiSourceConfig.instance.launch(requireActivity(), true, false, false));
        // Runs last so the pager and tab strip fields are already set; initPager skips binding
        // when either lookup returned null.
        initPager();
    }
}
