/*
 * Screen at route "/ai/place/rechargeRecord" with two tabs over a ViewPager, labelled as
 * transaction records and consumption records. The base activity takes the layout from getLayoutId
 * and the title from initTitle, and initViews builds the pager. Each page is a new
 * AIRechargeFragment given its tab index as a "position" argument. A PageChangeListener reacts
 * when the second page is selected.
 */
package com.ralrenia.cache.ui.ai.place;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.ui.ai.AIAppActivity;
import com.ralrenia.cache.widget.XTabLayout;


import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.TabLineAdapter;

@Route(extras = 1, path = "/ai/place/rechargeRecord")
public final class AiRechargeRecordActivity extends AIAppActivity {
    /**
     * The size of this list sets both the tab count and the page count, which is two.
     */
    private final List<String> titles = ListUtils.asList(new String[]{"交易记录", "消费记录"});

    private final void initViewPager() {
        ((XTabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(new TabLineAdapter(this, this.titles, 0) {
            @Override
            public final float getTextSize() {
                return 18.0f;
            }

            @Override
            public final float getSelectedTextSize() {
                return 18.0f;
            }

            @Override
            public final boolean isBold() {
                return true;
            }
        }, (ViewPager) findViewById(R.id.view_pager));
        ((ViewPager) findViewById(R.id.view_pager)).addOnPageChangeListener(new PageChangeListener());
        ((ViewPager) findViewById(R.id.view_pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            // Reading the count from titles keeps the number of pages equal to the number of tabs.
            @Override
            public final int getCount() {
                return AiRechargeRecordActivity.this.titles.size();
            }

            @Override
            public final Fragment getItem(int i) {
                // FragmentPagerAdapter calls this when it has no fragment yet for a position; the
                // "position" argument, 0 or 1, tells the new fragment which tab it is on.
                AIRechargeFragment aIRechargeFragment = new AIRechargeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                aIRechargeFragment.setArguments(bundle);
                return aIRechargeFragment;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai_activity_pay_histroy;
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView textView) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(textView, "tvTitle");
        // The title stays fixed whichever tab is showing.
        textView.setText("交易记录");
    }

    @Override
    public void initViews() {
        initViewPager();
    }
}
