package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.Turntable;
import com.ralrenia.cache.utils.GsonHolder;

import unnamed.CdnLineConsumer;
import unnamed.HttpClient;
import unnamed.Intrinsics;
import unnamed.PrefsStore;
import unnamed.Unit;

public final class ConfigPresenter$otherConfig$1 extends BeanCallback {
    public final CdnLineConsumer<Turntable, Unit> callback;

    public ConfigPresenter$otherConfig$1(CdnLineConsumer<? super Turntable, Unit> callback) {
        super(false);
        this.callback = (CdnLineConsumer<Turntable, Unit>) callback;
    }

    @Override
    public final void onSucceed(Object o, HttpClient client) {
        Turntable data = (Turntable) o;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        // The callback runs before the static field and prefs are updated, so it must not read
        // ConfigPresenter.turntable expecting the new value.
        this.callback.invoke(data);
        ConfigPresenter.turntable = data;
        String json = GsonHolder.getGson().toJson(data);
        // The value is stored as JSON under "key_turntable" so it can be restored later without a
        // network call.
        PrefsStore.getInstance().putString("key_turntable", json, true);
    }
}
