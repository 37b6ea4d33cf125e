/*
 * Callback for the token request that answers the caller with a string in both cases: the fetched
 * token on success, or the defaultValue given at construction on error. Success also saves the
 * token through DnsHostManager before calling back.
 */
package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIToken;
import com.ralrenia.cache.dc.MarqueeData;

import kotlin.jvm.functions.Function1;
import unnamed.DnsHostManager;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AIPresenter$aiToken$1 extends BeanCallback<AIToken> {
    public final Function1<String, Unit> callback;
    /**
     * Fallback value handed to the callback when the request fails.
     */
    public final String defaultValue;

    @Override
    public final void onSucceed(AIToken obj, HttpClient httpClient) {
        AIToken data = (AIToken) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        MarqueeData marqueeData = DnsHostManager.marqueeData;
        // Saved first, so anything the callback triggers can read the new token from
        // DnsHostManager.
        DnsHostManager.saveToken(data.getToken());
        this.callback.invoke(data.getToken());
    }

    public AIPresenter$aiToken$1(String str, Function1 callback) {
        super(false, 1, null);
        this.callback = callback;
        this.defaultValue = str;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        this.callback.invoke(this.defaultValue);
    }
}
