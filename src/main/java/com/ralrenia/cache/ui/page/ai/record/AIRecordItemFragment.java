/*
 * Page for one AI type in the record screen, holding a second tab strip of three processing
 * states. onAfterCreate reads the "typeId" argument, initData finds the views, and onFirstLoad
 * attaches a RecordStatePagerAdapter and RecordStateTabAdapter over the same three state tabs.
 */
package com.ralrenia.cache.ui.page.ai.record;

import android.os.BaseBundle;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.AITabBean;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

import unnamed.RecordStatePagerAdapter;
import unnamed.RecordStateTabAdapter;

/**
 * AI Item 内容fragment
 */
public final class AIRecordItemFragment extends AppFragment {

    public static final int DEFAULT_INDEX = 0;

    public String typeId = "";

    public RecordStateTabAdapter tabAdapter;
    public RecordStatePagerAdapter pagerAdapter;
    public XTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.ai_fragment_creation_list;
    }

    @Override
    public void onAfterCreate() {
        BaseBundle args = getArguments();
        if (args != null) {
            // Defaults to "" when the argument is missing, so typeId is never null after this.
            typeId = args.getString("typeId", "");
        }
    }

    @Override
    public void initData() {
        tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    public void onFirstLoad() {
        ArrayList<AITabBean> tabs = new ArrayList<>();
        tabs.add(new AITabBean("1", "处理中"));
        tabs.add(new AITabBean("2", "生成失败"));
        tabs.add(new AITabBean("3", "生成成功"));
        // The adapters are created only once and reused on later first-load calls, so the child
        // fragments are not recreated with a new adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new RecordStatePagerAdapter(tabs, this, getChildFragmentManager());
        }
        if (tabAdapter == null) {
            tabAdapter = new RecordStateTabAdapter(requireActivity(), tabs);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(tabAdapter, viewPager);
    }
}
