package com.ralrenia.cache.ui.page.ai2.record;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.bean.AITabBean;
import com.ralrenia.cache.cdnline.SupportDeepLinkPending;
import com.ralrenia.cache.ui.ai2.AIAppActivity;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.CloseClickHandler;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils;
import unnamed.TabLineAdapter;
import kotlin.concurrent.ThreadsKt;

@Route(path = "/ai2/creationList", extras = 1)
public final class AIRecordActivity extends AIAppActivity {

	@Autowired(name = "position")
	public int position;

	@Autowired(name = "id")
	public String id;

	@Autowired(name = "orderNo")
	public String orderNo;

	private XTabLayout tabLayout;
	private ViewPager viewPager;

	@Override public void initNet() {
		ArrayList<AITabBean> tabs = new ArrayList<>();
		tabs.add(new AITabBean("5", "AI绘画"));
		tabs.add(new AITabBean("1", "AI脱衣"));
		tabs.add(new AITabBean("2", "图片换脸"));
		tabs.add(new AITabBean("3", "视频换脸"));
		tabs.add(new AITabBean("4", "自定义换脸"));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int i) {
				if (i != 0) viewPager.setOffscreenPageLimit(tabs.size());
			}
		});
		viewPager.setAdapter(new TabPagerAdapter(tabs, getSupportFragmentManager()));
		TabLineAdapter tabAdapter = new TabLineAdapter(this, tabs, 1) {
			@Override public String getTitle(Object obj) {
				AITabBean item = (AITabBean) obj;
				String name = item.getName();
				Intrinsics.checkNotNullExpressionValue(name, "item.name");
				return name;
			}
		};
		tabLayout.setTabEqual(tabs.size() <= 4);
		tabLayout.setupWithViewPager(tabAdapter, viewPager);
		if (position < tabs.size()) viewPager.setCurrentItem(position, false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.ai2_activity_creation_list;
	}

	@Override public void initViews() {
		View tabView = findViewById(R.id.tab_layout);
		Intrinsics.checkNotNullExpressionValue(tabView, "findViewById(R.id.tab_layout)");
		this.tabLayout = (XTabLayout) tabView;
		View pagerView = findViewById(R.id.view_pager);
		Intrinsics.checkNotNullExpressionValue(pagerView, "findViewById(R.id.view_pager)");
		this.viewPager = (ViewPager) pagerView;
	}

	@Override public void initData() {
		ARouter.getInstance();
		ARouter.getInstance().inject(this);
		// Prefer orderNo, fall back to id
		String pendingOrderNo = null;
		String candidate = this.orderNo;
		if (candidate != null && !StringUtils.isBlank(candidate)) pendingOrderNo = candidate;
		if (pendingOrderNo == null) {
			candidate = id;
			if (candidate != null && !StringUtils.isBlank(candidate)) pendingOrderNo = candidate;
		}
		if (pendingOrderNo != null && !StringUtils.isBlank(pendingOrderNo)) SupportDeepLinkPending.INSTANCE.setAiOrderNo(pendingOrderNo);
	}

	@Override public void initTitle(Toolbar toolbar, TextView textView) {
		Intrinsics.checkNotNullParameter(toolbar, "toolbar");
		Intrinsics.checkNotNullParameter(textView, "tvTitle");
		textView.setText("作品记录");
		TextView tvRight2 = getTvRight();
		if (tvRight2 != null) tvRight2.setText("清除缓存");
		View tvRight = getTvRight();
		if (tvRight != null) tvRight.setOnClickListener(new CloseClickHandler(29, this));
	}

	public static final void clearCache(AIRecordActivity activity, View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.showDialog();
		ThreadsKt.thread(true, false, null, null, -1, new ClearCacheAction(activity));
	}
}
