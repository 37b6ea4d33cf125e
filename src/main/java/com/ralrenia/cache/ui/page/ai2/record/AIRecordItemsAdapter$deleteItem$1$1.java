package com.ralrenia.cache.ui.page.ai2.record;

import android.app.Activity;

import com.ralrenia.cache.apphttp.DialogCallback;
import com.ralrenia.cache.bean.AIOrdersBean;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemViewHolder;
import unnamed.ToastUtil;

public final class AIRecordItemsAdapter$deleteItem$1$1 extends DialogCallback<Object> {
	public final AIOrdersBean bean;
	public final ItemViewHolder holder;

	public AIRecordItemsAdapter$deleteItem$1$1(AIOrdersBean aIOrdersBean, ItemViewHolder itemViewHolder, final Activity activity) {
		super(activity);
		this.bean = aIOrdersBean;
		this.holder = itemViewHolder;
	}

	@Override public final void onSucceed(Object obj, HttpClient httpClient) {
		Intrinsics.checkNotNullParameter(httpClient, "client");
		this.bean.setDeleted("1");
		this.holder.setVisible(R.id.ll_delete, false);
		ToastUtil.show(this.activity, "删除成功");
	}
}
