/*
 * Builds the notice screen as two tabs over one pager. The content view is set first so the
 * toolbar, tab strip and pager can be looked up. The two fragments are then handed to the tab
 * strip together with their titles.
 */
package com.ralrenia.cache.ui.page.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.MessageFragment;
import com.ralrenia.cache.ui.fragment.NoticeFragment;

import java.util.ArrayList;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * 消息通知: the account's messages and the notices, one tab each.
 */
@Route(path = "/app/notice", extras = 1)
public class NoticeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        initImmersionBar(findViewById(R.id.toolbar));
        setToolBarTitle(getString(R.string.my_notice));
        // The fragment list and the title array are matched by index, so MessageFragment sits
        // under the first title and NoticeFragment under the second; reordering one without the
        // other mislabels the tabs.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MessageFragment());
        fragments.add(new NoticeFragment());
        ((SlidingTabLayout) findViewById(R.id.tab_notice)).setViewPager((ViewPager) findViewById(R.id.vp_notice),
                new String[]{"消息", "公告"}, this, fragments);
    }
}
