/*
 * Shows producers in four tabs, with a filter button that opens a nation selection dialog.
 * onCreate injects currentTab, then initView builds the tabs, selects currentTab, creates the
 * dialog and starts loading its nations. When a visitor selects the first tab, the login screen
 * opens. Its result either reloads that tab's list or returns the pager to lastPosition.
 */
package com.ralrenia.cache.ui.page.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Nation;
import com.ralrenia.cache.ui.fragment.ProductListFragment;
import com.ralrenia.cache.ui.page.login.LoginKmActivity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ApiClient;
import androidx.core.content.ContextCompat;
import unnamed.FragmentTitlePagerAdapter;
import unnamed.LifecycleTransformer;
import unnamed.NationSelectDialog;
import unnamed.ResponseCallback;

/**
 * 大师列表
 */
@Route(path = "/producer/producerList")
public class ProductListActivity extends BaseActivity {
    /**
     * These list types go to ProductListFragment. currentTab and lastPosition reuse them as tab
     * positions, where the tab order is MY_SUBSCRIBE, RECENT_CREATE, MOST_VIDEOS, POPULAR_VIDEOS.
     */
    public static final int MY_SUBSCRIBE = 0;//我的关注
    public static final int POPULAR_VIDEOS = 1;//人气视频
    public static final int MOST_VIDEOS = 2;//最多视频
    private static final int RECENT_CREATE = 3;//最近创建
    private final List<ProductListFragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();
    private FragmentTitlePagerAdapter adapter;
    private ViewPager viewPager;
    private NationSelectDialog dialog;
    private int lastPosition = POPULAR_VIDEOS;
    /**
     * A tab position, not a list type: the default 1 selects the second tab, which holds the
     * RECENT_CREATE list titled new_collect.
     */
    @Autowired
    int currentTab = POPULAR_VIDEOS;//当前需要显示的tab下标

    /**
     * An empty response leaves the dialog's list unchanged; otherwise the first nation is marked
     * checked and the list replaces the dialog's. The dialog field must exist before this call,
     * since the callback writes to it.
     */
    private void getNationList() {
        ApiClient.getInstance().fetchNations(2)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<ListEntity<Nation>>(this, false) {
                    @Override
                    public void onHandleSuccess(ListEntity<Nation> nationListEntity) {
                        List<Nation> list = nationListEntity.getList();
                        if (!list.isEmpty()) {
                            list.get(0).setCheck(true);
                            dialog.nationList = list;
                        }
                    }
                });
    }

    /**
     * 初始化View
     */
    private void initView() {
        initToolbarStatus();
        setToolBarTitle(getString(R.string.product_list));
        TextView tvRight = findViewById(R.id.tvRight);
        viewPager = findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.tabs);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.video_count);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(drawable, null, null, null);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.txt_color_1));
        tvRight.setText(getString(R.string.filter));
        titleList.add(getString(R.string.my_subscribe));
        titleList.add(getString(R.string.new_collect));
        titleList.add(getString(R.string.most_opus));
        titleList.add(getString(R.string.most_popular));
        fragmentList.add(ProductListFragment.newInstance(MY_SUBSCRIBE));
        fragmentList.add(ProductListFragment.newInstance(RECENT_CREATE));
        fragmentList.add(ProductListFragment.newInstance(MOST_VIDEOS));
        fragmentList.add(ProductListFragment.newInstance(POPULAR_VIDEOS));
        // Titles and fragments are paired by index, so both lists must keep the same order.
        adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Runs after setViewPager so the tab strip can move the pager. The page-change listener is
        // added later, so this first selection skips the visitor check.
        tabLayout.setCurrentTab(currentTab);
        dialog = new NationSelectDialog(this);
        getNationList();
        tvRight.setOnClickListener(this::showFilterDialog);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //判断是否需要重点到"我的关注"
                if (position == 0 && PlayerApplication.appContext.isVisitor()) {
                    Intent intent = new Intent(ProductListActivity.this, LoginKmActivity.class);
                    ProductListActivity.this.startActivityForResult(intent, 1);
                } else {
                    // lastPosition changes only here, so after a login prompt it still holds the
                    // page to return to.
                    lastPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 显示大师排序过滤框
     */
    private void showFilterDialog(View v) {
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK answer to request 1, the login screen, reloads the first tab's producers.
        // Any other result or request sets the pager back to lastPosition, off the subscribe tab.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ProductListFragment fragment0 = (ProductListFragment) adapter.getItem(0);
            fragment0.loadProducts();
        } else {
            viewPager.setCurrentItem(lastPosition);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ARouter.getInstance().inject(this);
        initView();
    }
}
