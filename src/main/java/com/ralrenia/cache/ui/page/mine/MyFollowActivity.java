package com.ralrenia.cache.ui.page.mine;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.R$id;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;

import app.main.res.R;

import java.util.ArrayList;

import unnamed.TabPagerAdapter;

@Route(path = "/my/myFollow", extras = 1)
public final class MyFollowActivity extends BaseActivity {


    public final void initView() {
        setToolBarTitle(getString(R.string.my_follow));
        // Fragments and titles are paired by index, so both lists must keep the same order and
        // size.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(getString(R.string.short_video));
        arrayList.add(new FollowVideoAuthorFragment());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(supportFragmentManager, arrayList, arrayList2);
        ((ViewPager) findViewById(R$id.viewPager)).setAdapter(tabPagerAdapter);
        ((SlidingTabLayout) findViewById(R$id.mTabs)).setViewPager((ViewPager) findViewById(R$id.viewPager));
        ((ViewPager) findViewById(R$id.viewPager)).setOffscreenPageLimit(arrayList.size());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_my_follow);
        initImmersionBar(findViewById(androidx.media3.cast.R.id.toolbar));
        initView();
    }
}
