/*
 * Saves the prompt text from the tips request on the fragment. The purchase callback later puts it
 * into the payment dialog's tip line; until this succeeds, prompt stays "".
 */
package com.ralrenia.cache.ui.ai2.vip;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.TipsBean;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIVipFragment$getTips$1 extends BeanCallback<TipsBean> {
    public final AIVipFragment fragment;

    public AIVipFragment$getTips$1(AIVipFragment vipFragment) {
        this.fragment = vipFragment;
    }

    @Override
    public final void onSucceed(TipsBean tipsBean, HttpClient httpClient) {
        Intrinsics.checkNotNullParameter(tipsBean, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        this.fragment.prompt = tipsBean.getPrompt();
    }
}
