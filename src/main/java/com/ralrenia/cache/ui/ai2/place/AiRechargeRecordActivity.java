/*
 * Shows two record lists as tabs over a ViewPager, with each page an AIRechargeFragment that
 * learns its index from the "position" argument. initViews builds the bold, 18-size tab strip and
 * binds it to the pager. It then attaches PageLoginGuard for page changes and finally sets a pager
 * adapter whose page count follows titles.
 */
package com.ralrenia.cache.ui.ai2.place;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.ui.ai2.AIAppActivity;
import com.ralrenia.cache.widget.XTabLayout;

import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.TabLineAdapter;

/**
 * Registered as a route, so other screens can open this activity by this path.
 */
@Route(extras = 1, path = "/ai2/place/rechargeRecord")
public final class AiRechargeRecordActivity extends AIAppActivity {
    /**
     * A fixed two-entry list: its size sets the page count and its order sets the tab order, so
     * page 0 is the first title and page 1 the second.
     */
    private final List<String> titles = ListUtils.listOf(new String[]{"交易记录", "消费记录"});

    private final void initViewPager() {
        List tabTitles = this.titles;
        // Returning 18 for both the selected and normal size keeps the tab text from changing size
        // when the selection moves.
        TabLineAdapter tabAdapter = new TabLineAdapter(this, tabTitles, 1) {
            @Override
            public final float getSelectedTextSize() {
                return 18.0f;
            }

            @Override
            public final float getTextSize() {
                return 18.0f;
            }

            @Override
            public final boolean isBold() {
                return true;
            }
        };
        XTabLayout xTabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        int viewPagerId = R.id.view_pager;
        xTabLayout.bindViewPager(tabAdapter, (ViewPager) findViewById(viewPagerId));
        ((ViewPager) findViewById(viewPagerId)).addOnPageChangeListener(new PageLoginGuard());
        ViewPager viewPager = (ViewPager) findViewById(viewPagerId);
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new FragmentPagerAdapter(supportFragmentManager) {
            @Override
            public final int getCount() {
                return AiRechargeRecordActivity.this.titles.size();
            }

            @Override
            public final Fragment getItem(int position) {
                AIRechargeFragment aIRechargeFragment = new AIRechargeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                aIRechargeFragment.setArguments(bundle);
                return aIRechargeFragment;
            }
        });
    }

    public AiRechargeRecordActivity() {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai2_activity_pay_histroy;
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView textView) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(textView, "tvTitle");
        // The toolbar title reuses the first tab's text and doesn't change with the page.
        textView.setText("交易记录");
    }

    @Override
    public void initViews() {
        initViewPager();
    }
}
