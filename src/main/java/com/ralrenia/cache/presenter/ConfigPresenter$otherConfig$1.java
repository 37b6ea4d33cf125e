/*
 * Success handler for the other-config request. It passes the parsed Turntable to the caller's
 * callback, then caches it in ConfigPresenter.turntable and saves it as JSON under key_turntable.
 * The callback is invoked only from onSucceed.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.Turntable;
import com.ralrenia.cache.utils.GsonHolder;

import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrefsStore;
import kotlin.Unit;

public final class ConfigPresenter$otherConfig$1 extends BeanCallback<Turntable> {
    public final Function1<Turntable, Unit> callback;

    public ConfigPresenter$otherConfig$1(Function1<? super Turntable, Unit> callback) {
        super(false);
        this.callback = (Function1<Turntable, Unit>) callback;
    }

    @Override
    public final void onSucceed(Turntable o, HttpClient client) {
        Turntable data = (Turntable) o;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        // The callback runs before the cache is updated, so inside it ConfigPresenter.turntable
        // still holds the previous value.
        this.callback.invoke(data);
        ConfigPresenter.turntable = data;
        String json = GsonHolder.getGson().toJson(data);
        PrefsStore.getInstance().putString("key_turntable", json, true);
    }
}
