/*
 * Callback for an ad data request that keeps the last good AIAdData in the shared ListUtils.adData
 * and passes data to the caller's function. A success overwrites the shared copy before calling
 * back. An error replays the stored copy if there is one.
 */
package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIAdData;

import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import kotlin.Unit;

public final class AIAdvPresenter$advList$1 extends BeanCallback<AIAdData> {
    public final Function1<AIAdData, Unit> callback;

    @Override
    public final void onSucceed(AIAdData obj, HttpClient httpClient) {
        AIAdData data = (AIAdData) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        ListUtils.adData = data;
        this.callback.invoke(data);
    }

    public AIAdvPresenter$advList$1(Function1<? super AIAdData, Unit> callback) {
        super(false, 1, null);
        this.callback = (Function1<AIAdData, Unit>) callback;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        // With no earlier success stored, an error produces no callback at all, so callers must
        // not wait on one.
        AIAdData data = ListUtils.adData;
        if (data == null || data == null) {
            return;
        }
        this.callback.invoke(data);
    }
}
