package com.ralrenia.cache.ui.page.ai2.record;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.AITabBean;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import unnamed.RecordStatePagerAdapter;
import unnamed.RecordStateTabAdapter;

public final class AIRecordItemFragment extends AppFragment {

	public static final int DEFAULT_INDEX;

	public final LinkedHashMap viewCache21;

	public RecordStatePagerAdapter pagerAdapter;

	public RecordStateTabAdapter tabAdapter;

	public XTabLayout tabLayout;

	public String typeId;

	public ViewPager viewPager;

	public AIRecordItemFragment() {
		super();
		this.viewCache21 = new LinkedHashMap();
		this.typeId = "";
	}

	@Override public final void _$_clearFindViewByIdCache() {
		viewCache21.clear();
	}

	@Override public int getLayoutId() {
		return R.layout.ai2_fragment_creation_list;
	}

	@Override public void initData() {
		XTabLayout foundTabLayout = (XTabLayout) findViewById(R.id.tab_layout);
		this.tabLayout = foundTabLayout;
		this.viewPager = (ViewPager) findViewById(R.id.view_pager);
	}

	@Override public void onAfterCreate() {
		BaseBundle arguments = getArguments();
		if (arguments != null) {
			String string = arguments.getString("typeId", "");
			Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"typeId\", \"\")");
			this.typeId = string;
		}
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		_$_clearFindViewByIdCache();
	}

	@Override public void onFirstLoad() {
		ArrayList<AITabBean> tabs = new ArrayList<>();
		tabs.add(new AITabBean("1", "处理中"));
		tabs.add(new AITabBean("3", "成功"));
		tabs.add(new AITabBean("2", "失败"));
		if (this.pagerAdapter == null) {
			this.pagerAdapter = new RecordStatePagerAdapter(tabs, this, getChildFragmentManager());
		}
		if (this.tabAdapter == null) {
			final FragmentActivity fragmentActivity = requireActivity();
			this.tabAdapter = new RecordStateTabAdapter(fragmentActivity, tabs);
		}
		this.viewPager.setAdapter(this.pagerAdapter);
		this.tabLayout.setupWithViewPager(this.tabAdapter, this.viewPager);
	}

	static {
		DEFAULT_INDEX = 0;
	}
}
