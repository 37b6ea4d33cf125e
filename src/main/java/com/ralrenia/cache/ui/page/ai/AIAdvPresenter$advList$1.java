package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIAdData;

import unnamed.CdnLineConsumer;
import unnamed.HttpClient;
import unnamed.Intrinsics;
import unnamed.ListUtils;
import unnamed.Unit;

/**
 * Ad list callback that keeps the last successful result in ListUtils.adData so a later failed
 * request can still deliver data.
 */
public final class AIAdvPresenter$advList$1 extends BeanCallback {
    public final CdnLineConsumer<AIAdData, Unit> callback;

    @Override
    public final void onSucceed(Object obj, HttpClient httpClient) {
        AIAdData data = (AIAdData) obj;
        Intrinsics.f(data, "data");
        Intrinsics.f(httpClient, "client");
        ListUtils.adData = data;
        this.callback.invoke(data);
    }

    public AIAdvPresenter$advList$1(CdnLineConsumer<? super AIAdData, Unit> callback) {
        super(false, 1, null);
        this.callback = (CdnLineConsumer<AIAdData, Unit>) callback;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.f(message, "message");
        Intrinsics.f(client, "client");
        AIAdData data = ListUtils.adData;
        // With no earlier success cached, the callback is never invoked on error.
        if (data == null || data == null) {
            return;
        }
        this.callback.invoke(data);
    }
}
