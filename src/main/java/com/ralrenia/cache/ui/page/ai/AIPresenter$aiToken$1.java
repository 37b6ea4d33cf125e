package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIToken;
import com.ralrenia.cache.dc.MarqueeData;

import unnamed.CdnLineConsumer;
import unnamed.DnsHostManager;
import unnamed.HttpClient;
import unnamed.Intrinsics;
import unnamed.Unit;

/**
 * Fetches a token, saves it through DnsHostManager and passes it on; on error the caller's default
 * value is passed instead.
 */
public final class AIPresenter$aiToken$1 extends BeanCallback {
    public final CdnLineConsumer<String, Unit> callback;
    public final String defaultValue;

    @Override
    public final void onSucceed(Object obj, HttpClient httpClient) {
        AIToken data = (AIToken) obj;
        Intrinsics.f(data, "data");
        Intrinsics.f(httpClient, "client");
        MarqueeData marqueeData = DnsHostManager.marqueeData;
        DnsHostManager.saveToken(data.getToken());
        this.callback.invoke(data.getToken());
    }

    public AIPresenter$aiToken$1(String str, CdnLineConsumer callback) {
        super(false, 1, null);
        this.callback = callback;
        this.defaultValue = str;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.f(message, "message");
        Intrinsics.f(client, "client");
        // Errors are not surfaced: the callback just receives defaultValue, which may be null.
        this.callback.invoke(this.defaultValue);
    }
}
