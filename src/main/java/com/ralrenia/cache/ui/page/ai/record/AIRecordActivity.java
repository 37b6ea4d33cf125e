/*
 * Screen listing the user's AI creation records, with one tab per AI type. After injection,
 * initData stores an order number to highlight later. initNet builds five type tabs, each backed
 * by an AIRecordItemFragment through AIRecordPagerAdapter, and opens the tab given by the route's
 * position. The title bar's right button clears the caches on a background thread while a dialog
 * is shown.
 */
package com.ralrenia.cache.ui.page.ai.record;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.bean.AITabBean;
import com.ralrenia.cache.cdnline.SupportDeepLinkPending;
import com.ralrenia.cache.ui.ai.AIAppActivity;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.StringUtils;
import unnamed.TabLineAdapter;
import kotlin.concurrent.ThreadsKt;

/**
 * 作品记录
 */
@Route(path = "/ai/creationList", extras = 1)
public final class AIRecordActivity extends AIAppActivity {

    /**
     * Filled from the route extras by inject in initData; it is used only as a fallback when
     * orderNo is blank.
     */
    @Autowired(name = "id")
    public String id;

    /**
     * Index of the tab to open first; it is applied in initNet only when it is smaller than the
     * tab count.
     */
    @Autowired(name = "position")
    public int position;

    @Autowired(name = "orderNo")
    public String orderNo;


    private XTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.ai_activity_creation_list;
    }

    @Override
    public void initData() {
        // Must run before the fields are read below, otherwise id and orderNo still hold their
        // defaults.
        ARouter.getInstance().inject(this);
        // orderNo wins and id is the fallback, e.g. orderNo "" and id "A7" gives "A7"; when both
        // are null or blank nothing is stored.
        String orderNo = (this.orderNo == null || StringUtils.isBlank(this.orderNo)) ? this.id : this.orderNo;
        if (orderNo != null && !StringUtils.isBlank(orderNo)) {
            // Stored in the shared pending holder so that AIRecordItemsFragment can scroll to this
            // order once its list loads and then clear it.
            SupportDeepLinkPending.INSTANCE.setAiOrderNo(orderNo);
        }
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
        tvTitle.setText("作品记录");
        TextView tvRight = getTvRight();
        if (tvRight != null) {
            tvRight.setText("清除缓存");
        }
        if (getTvRight() != null) {
            getTvRight().setOnClickListener(view -> onClearCacheClick(this, view));
        }

    }

    public static void onClearCacheClick(AIRecordActivity activity, View view) {
        initTitle$lambda$0(activity, view);
    }

    private static final void initTitle$lambda$0(AIRecordActivity this$0, View view) {
        this$0.showDialog();
        // Kotlin thread(start=true, isDaemon=false, no class loader, no name, priority -1 for the
        // default). ClearCacheAction dismisses the dialog shown above once it finishes.
        ThreadsKt.thread(true, false, null, null, -1, new ClearCacheAction(this$0));
    }

    @Override
    public void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void initNet() {
        final ArrayList<AITabBean> tabs = new ArrayList<>();
        tabs.add(new AITabBean("5", "AI绘画"));
        tabs.add(new AITabBean("1", "AI脱衣"));
        tabs.add(new AITabBean("2", "图片换脸"));
        tabs.add(new AITabBean("3", "视频换脸"));
        tabs.add(new AITabBean("4", "自定义换脸"));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Raising the limit once the user leaves the first page keeps all five type pages
                // alive, so switching back does not rebuild them; the first page alone keeps the
                // default limit.
                if (position != 0) {
                    viewPager.setOffscreenPageLimit(tabs.size());
                }
            }
        });
        viewPager.setAdapter(new AIRecordPagerAdapter(tabs, getSupportFragmentManager()));
        TabLineAdapter tabAdapter = new TabLineAdapter(this, tabs, 0) {
            @Override
            public String getTitle(Object item) {
                AITabBean bean = (AITabBean) item;
                return bean.getName();
            }
        };
        // Tabs share the width equally only when there are at most four; with the five tabs here
        // this is false.
        tabLayout.setTabEqual(tabs.size() <= 4);
        tabLayout.setupWithViewPager(tabAdapter, viewPager);
        if (position < tabs.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }
}
