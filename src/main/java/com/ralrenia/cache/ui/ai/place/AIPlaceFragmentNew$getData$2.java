/*
 * Callback for the member-extras request that AIPlaceFragmentNew.onFirstLoad sends. On success it
 * puts the VIP-time text and the remaining-uses text into the fragment's two marquee views. It
 * then sets the VIP tip label, which depends on whether the bean reports isVip.
 */
package com.ralrenia.cache.ui.ai.place;

import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AITimesBean;
import com.ralrenia.cache.widget.MarqueTextView;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIPlaceFragmentNew$getData$2 extends BeanCallback<AITimesBean> {
    public final AIPlaceFragmentNew fragment;
    
    public AIPlaceFragmentNew$getData$2(AIPlaceFragmentNew mainFragment) {
        super(false, 1, null);
        this.fragment = mainFragment;
    }
    
    @Override
    public final void onSucceed(AITimesBean data, HttpClient client) {
        AITimesBean bean = (AITimesBean) data;
        Intrinsics.checkNotNullParameter(bean, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        ((MarqueTextView) fragment._$_findCachedViewById(R.id.tv_ai_vip_time)).setText(bean.vipText());
        ((MarqueTextView) fragment._$_findCachedViewById(R.id.tv_ai_vip_purview)).setText(bean.timesText());
        TextView tvOpenVip = (TextView) fragment._$_findCachedViewById(R.id.tv_open_vip_tips);
        // Users who are already VIP see the renew wording, and everyone else sees the open
        // wording.
        String tipText = bean.isVip() ? "立即续费AI卡" : "立即开通AI卡";
        tvOpenVip.setText(tipText);
    }
}
