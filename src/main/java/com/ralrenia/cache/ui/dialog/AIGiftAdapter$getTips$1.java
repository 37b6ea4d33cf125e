/*
 * Stores the prompt text from a successful tips response on the owning adapter. The item-click
 * payment callback later reads that value as the payment dialog's tip line.
 */
package com.ralrenia.cache.ui.dialog;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.TipsBean;

import com.ralrenia.cache.ui.dialog.AIGiftAdapter;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIGiftAdapter$getTips$1 extends BeanCallback {
    public final AIGiftAdapter adapter;

    public AIGiftAdapter$getTips$1(AIGiftAdapter aiGiftAdapter) {
        super(false, 1, null);
        this.adapter = aiGiftAdapter;
    }

    @Override
    public final void onSucceed(Object obj, HttpClient client) {
        TipsBean data = (TipsBean) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        String prompt = data.getPrompt();
        Intrinsics.checkNotNullParameter(prompt, "<set-?>");
        // This replaces any earlier tip. Until a request succeeds, the adapter keeps whatever tips
        // value it already held.
        this.adapter.tips = prompt;
    }
}
