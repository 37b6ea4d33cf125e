/*
 * Shows accounts registered to the device: the nickname, the phone number, and a membership badge
 * whose text, text color and background depend on the account tier.
 */
package com.ralrenia.cache.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.DeviceIdRegisterResult;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

public final class BindAccountAdapter extends BaseQuickAdapter<DeviceIdRegisterResult, BaseViewHolder> {

	@Override
	public final void convert(BaseViewHolder helper, DeviceIdRegisterResult item) {
		Intrinsics.checkNotNullParameter(helper, "helper");
		Intrinsics.checkNotNullParameter(item, "item");

		String text = item.getNick_name();
		helper.setText(R.id.tv_nickname,text);

		// A null or empty mobile number shows the unbound-phone label in its place.
		text = TextUtils.isEmpty(item.getMobile()) ? "未绑定手机号" : item.getMobile();
		helper.setText(R.id.tv_phone,text);

		int bgId = 0;
		// SVIP is tested first, so an item flagged as both super VIP and VIP shows the SVIP badge.
		// Items with neither flag get the plain badge.
		if (item.isSuperVip()) {
			helper.setText(R.id.tv_type,"SVIP");
			helper.setTextColor(R.id.tv_type, Color.parseColor("#343434"));
			bgId = R.drawable.shape_yellow_f6da45_r50;

		} else if (item.isVip()) {
			helper.setText(R.id.tv_type,"VIP");
			helper.setTextColor(R.id.tv_type,Color.parseColor("#6B4111"));
			bgId = R.drawable.shape_yellow_eed5b8_r50;

		} else {
			helper.setText(R.id.tv_type,"普通");
			helper.setTextColor(R.id.tv_type,Color.parseColor("#343434"));
			bgId = R.drawable.shape_gray_dfe1e8_r50;
		}

		// Every branch assigns bgId, so the background is applied once, after the tier has been
		// chosen.
		helper.setBackgroundRes(R.id.tv_type,bgId);


	}

	protected BindAccountAdapter() {
		super(0);
	}
}
