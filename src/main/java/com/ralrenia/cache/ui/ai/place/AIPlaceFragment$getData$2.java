/*
 * Success callback for the free-times request sent from AIPlaceFragment.onFirstLoad. It copies the
 * VIP text and times text from the AITimesBean into two marquee views, and sets the open-VIP tip
 * to a renew prompt for VIP users or an open prompt for everyone else.
 */
package com.ralrenia.cache.ui.ai.place;

import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AITimesBean;
import com.ralrenia.cache.widget.MarqueTextView;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIPlaceFragment$getData$2 extends BeanCallback<AITimesBean> {

    public final AIPlaceFragment fragment;

    public AIPlaceFragment$getData$2(AIPlaceFragment fragment) {
        super(false, 1, null);
        this.fragment = fragment;
    }

    @Override
    public final void onSucceed(AITimesBean obj, HttpClient httpClient) {
        AITimesBean aITimesBean = (AITimesBean) obj;
        Intrinsics.checkNotNullParameter(aITimesBean, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        ((MarqueTextView) this.fragment._$_findCachedViewById(R.id.tv_ai_vip_time)).setText(aITimesBean.vipText());
        ((MarqueTextView) this.fragment._$_findCachedViewById(R.id.tv_ai_vip_purview)).setText(aITimesBean.timesText());
        ((TextView) this.fragment._$_findCachedViewById(R.id.tv_open_vip_tips)).setText(aITimesBean.isVip() ? "立即续费AI卡" : "立即开通AI卡");
    }
}
