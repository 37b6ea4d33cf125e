/*
 * Receives the reply to the prompt-text request sent by AIVipFragment.loadData and stores its
 * prompt in the fragment's tips field. The purchase callback later puts that text into the payment
 * dialog, so until this reply arrives tips stays empty.
 */
package com.ralrenia.cache.ui.ai.vip;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.TipsBean;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIVipFragment$getTips$1 extends BeanCallback<TipsBean> {

    public final AIVipFragment fragment;

    public AIVipFragment$getTips$1(AIVipFragment fragment) {
        super(false, 1, null);

        this.fragment = fragment;
    }

    @Override
    public final void onSucceed(TipsBean data, HttpClient client) {
        TipsBean result = (TipsBean) data;
        Intrinsics.checkNotNullParameter(result, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        this.fragment.tips = result.getPrompt();
    }
}
