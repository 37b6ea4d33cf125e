package com.ralrenia.cache.ui.page.ai2.record;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrenia.cache.bean.AITabBean;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public final class TabPagerAdapter extends FragmentPagerAdapter {
	public final List<AITabBean> tabs;

	public TabPagerAdapter(ArrayList list, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.tabs = list;
	}

	@Override public final Fragment getItem(int i) {
		AITabBean tab = (AITabBean) this.tabs.get(i);
		String id = tab.getId();
		int defaultIndex = AIRecordItemFragment.DEFAULT_INDEX;
		Fragment fragment = new AIRecordItemFragment();
		Bundle bundle = new Bundle();
		bundle.putString("typeId", String.valueOf(id));
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override public final int getCount() {
		return this.tabs.size();
	}
}
