/*
 * Shows each string in the list as one row's name text.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

public final class BankAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	@Override
	public final void convert(BaseViewHolder holder, String code) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// A null string is rejected at bind time by this check, which throws.
		Intrinsics.checkNotNullParameter(code, "code");
		holder.setText(R.id.tv_name,code);

	}

	public BankAdapter() {
		super(R.layout.item_bank);
	}
}
