/*
 * A BeanCallback over Object whose success handler does nothing; only the int constructor turns
 * off BeanCallback's error toasts, and the tag argument is not kept.
 */
package com.ralrenia.cache.apphttp;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public class AnyCallback extends BeanCallback<Object> {

    public AnyCallback() {
        super(true);
    }

    public AnyCallback(Object tag) {
        super(true);
    }

    // Variant that shows no toast on errors.
    public AnyCallback(int quiet) {
        super(false);
    }

    @Override
    public final void onSucceed(Object t, HttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
    }
}
