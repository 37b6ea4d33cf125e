/*
 * Binds ad items to an icon and a label. Clicks on the icon are routed to the adapter's
 * child-click listener.
 */
package com.ralrenia.cache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.AdDataItem;

import f4bzgksh10.onci.q6l5agx.R;

import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationAdAdapter extends BaseQuickAdapter<AdDataItem, BaseViewHolder> {

	@Override
	public final void convert(BaseViewHolder holder, AdDataItem item) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		ImageLoader.INSTANCE.loadImage(holder.getView(R.id.iv_icon),item !=null?item.getPic():null);
		holder.addOnClickListener(R.id.iv_icon);
		// A null item or a null title shows an empty label instead of passing null.
		holder.setText(R.id.tv_install,item!=null&&item.getTitle()!=null?item.getTitle():"");

	}

	protected ApplicationAdAdapter() {
		super(0);
	}
}
