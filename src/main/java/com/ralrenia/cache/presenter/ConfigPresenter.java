/*
 * Starts the other-config request and keeps its latest successful result in a static field shared
 * across the app.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.bean.Turntable;

import unnamed.ApiRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConfigPresenter {
    /**
     * Null until the first successful response, which overwrites it with each new result.
     */
    public static Turntable turntable;

    public static final ConfigPresenter instance = new ConfigPresenter();

    public final void fetchOtherConfig(Function1<? super Turntable, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ConfigPresenter$otherConfig$1 otherConfigCallback = new ConfigPresenter$otherConfig$1(callback);
        // The caller's callback is reached only through the success handler built above.
        ApiRequest.instance.request(AppFirstClient.INSTANCE, this, "/api/app/indexConfigOther", otherConfigCallback);
    }
}
