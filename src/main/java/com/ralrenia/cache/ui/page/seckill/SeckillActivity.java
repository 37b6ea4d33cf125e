/*
 * Shows the seckill sessions as tabs of a pager, one fragment per session. onCreate sets the
 * layout, toolbar title and immersion bar, then requests the session list. On success, initPager
 * rebuilds the title and fragment lists side by side, attaches them to the ViewPager and tab
 * layout, and selects the session in progress. currentIndex is written by the loop and read by the
 * final tab selection. The pager must have its adapter before the tab layout binds to it.
 */
package com.ralrenia.cache.ui.page.seckill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.widget.MoMoTabLayout;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiClient;
import unnamed.FragmentTitlePagerAdapter;
import unnamed.LifecycleTransformer;
import unnamed.ResponseCallback;

@Route(
    path = "/activity/spike"
)
public final class SeckillActivity extends BaseActivity {
   /**
    * Shared instance whose startAction opens this screen with no extras.
    */
   public static final Companion Companion = new Companion();
   /**
    * Tab selected once loading ends; it stays 0 when no session has status 2, and if several do,
    * the last one wins.
    */
   private int currentIndex;
   /**
    * The i-th title labels the i-th entry of mListFragment; initPager clears and refills both
    * together.
    */
   private final List<String> mListTitle = new ArrayList<>();
   private final List<Fragment> mListFragment = new ArrayList<>();

   private final void requestData() {
      // Fetches the session times; only a success with a non-null column list builds the pager, so
      // an error or a null list leaves the pager without an adapter.
      ApiClient.getInstance().getSeckillTime().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<SeckillTimeEntity>(this, false) {
         @Override
         public void onHandleError(String msg) {
            // Delegates to the base error handling only; no tabs are built.
            super.onHandleError(msg);
         }

         @Override
         public void onHandleSuccess(SeckillTimeEntity t) {
            if (t.getColumn_list() != null) {
               SeckillActivity.this.initPager(t.getColumn_list());
            }

         }
      });
   }

   private final void initPager(List<SeckillTimeColume> time) {
      this.mListTitle.clear();
      this.mListFragment.clear();
      if (time != null) {
         int index = 0;

         // index advances in the loop header with each element, so it always equals the position
         // of the title and fragment just added.
         for(Iterator<SeckillTimeColume> iterator = time.iterator(); iterator.hasNext(); ++index) {
            SeckillTimeColume it = iterator.next();
            // Title is the start time, a space, then the status number, e.g. a status 2 session
            // gets " 2" after its time.
            this.mListTitle.add(it.getStart_time() + " " + it.getActivity_status());
            this.mListFragment.add(SeckillFragment.Companion.newInstance(it.getStart_time(), it.getActivity_status()));
            // Select the session whose activity is in progress
            if (it.getActivity_status() == 2) {
               this.currentIndex = index;
            }
         }
      }

      // The adapter gets the same list instances that were just filled, so its page count equals
      // the number of sessions.
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      // The offscreen limit set next equals the tab count, so every session page is kept once
      // created; currentIndex is applied only after the tab layout is bound to the pager.
      FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(supportFragmentManager, this.mListFragment, this.mListTitle);
      ((ViewPager)this.findViewById(f4bzgksh10.onci.q6l5agx.R.id.viewPager)).setAdapter(pagerAdapter);
      ((ViewPager)this.findViewById(f4bzgksh10.onci.q6l5agx.R.id.viewPager)).setOffscreenPageLimit(this.mListTitle.size());
      ((MoMoTabLayout)this.findViewById(f4bzgksh10.onci.q6l5agx.R.id.segmentTab)).setViewPager((ViewPager)this.findViewById(f4bzgksh10.onci.q6l5agx.R.id.viewPager));
      ((MoMoTabLayout)this.findViewById(f4bzgksh10.onci.q6l5agx.R.id.segmentTab)).setCurrentTab(this.currentIndex);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_seckill);
      String title = this.getString(R.string.seckill_every_hour);
      this.setToolBarTitle(title);
      this.initImmersionBar(this.findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
      // Runs last, after setContentView, so initPager can find the pager and tab views when the
      // response arrives.
      this.requestData();
   }

   public static final class Companion {
      private Companion() {
      }

      public final void startAction(Context context) {
         Intent intent = new Intent(context, SeckillActivity.class);
         context.startActivity(intent);
      }
   }
}
