/*
 * Shows a single-tab pager holding one hot short-video fragment under a fixed tab title. onCreate
 * injects the routed id, stores a non-blank one in SupportDeepLinkPending, then initView finds the
 * tab and pager views and calls initPager. When no id was routed, initPager falls back to the
 * pending id stored earlier. The fragment gets the id in its arguments only when it is non-blank.
 */
package com.ralrenia.cache.ui.page.shortVideo;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.cdnline.SupportDeepLinkPending;
import com.ralrenia.cache.ui.page.short_.HotShortVideoFragment;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.FragmentTitlePagerAdapter;
import unnamed.StringUtils;

@Route(
    path = "/short/shortHot"
)
public final class HotShortVideoActivity extends BaseActivity {
   @Autowired
   public String id;
   private final List<Fragment> mListFragment = new ArrayList<>();
   private final List<String> mListTitle = new ArrayList<>();
   private SlidingTabLayout mTabLayout;
   private ViewPager mViewPager;

   private final void initPager() {
      this.mListFragment.clear();
      this.mListTitle.clear();
      this.mListTitle.add("短视频");
      String id = this.id;
      // Only a null id falls back to the pending one; a blank routed id is kept but is not passed
      // on below.
      if (id == null) {
         id = SupportDeepLinkPending.INSTANCE.getShortVideoId();
      }

      HotShortVideoFragment fragment = new HotShortVideoFragment();
      Bundle bundle = new Bundle();
      if (id != null && !StringUtils.isBlank(id)) {
         bundle.putString("id", id);
      }

      fragment.setArguments(bundle);
      this.mListFragment.add(fragment);
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(supportFragmentManager, this.mListFragment, this.mListTitle);
      ViewPager viewPager = this.mViewPager;
      // The views are found in initView before this runs; if either is absent from the layout, its
      // setup is skipped.
      if (viewPager != null) {
         viewPager.setAdapter(pagerAdapter);
      }

      viewPager = this.mViewPager;
      if (viewPager != null) {
         viewPager.setOffscreenPageLimit(1);
      }

      SlidingTabLayout tabLayout = this.mTabLayout;
      if (tabLayout != null) {
         tabLayout.setViewPager(this.mViewPager);
      }

   }

   @SuppressLint({"SetTextI18n"})
   private final void initView() {
      this.getTitleText().setText((CharSequence)"热播");
      this.mTabLayout = (SlidingTabLayout)this.findViewById(R.id.tabs);
      this.mViewPager = (ViewPager)this.findViewById(R.id.viewPager);
      this.initPager();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_hot_video);
      // Must run before id is read below and before initView builds the fragment from it.
      ARouter.getInstance().inject(this);
      if (this.id != null && !StringUtils.isBlank(this.id)) {
         // Stored so that a later launch without an id falls back to this one.
         SupportDeepLinkPending.INSTANCE.setShortVideoId(this.id);
      }

      this.initImmersionBar(this.findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
      this.initView();
   }
}
