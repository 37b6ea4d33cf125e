/*
 * Delivers successful results as text: onSucceed casts the data to String and hands it to
 * onSucceedString, which subclasses override; the base version only null-checks its arguments.
 */
package com.ralrenia.cache.apphttp;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public class StringCallback extends BeanCallback {
    public StringCallback() {
        super(false);
    }

    @Override
    public final boolean isString() {
        return true;
    }

    @Override
    public void onSucceed(Object data, HttpClient client) {
        onSucceedString(client, (String) data);
    }

    public void onSucceedString(HttpClient client, String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
    }
}
