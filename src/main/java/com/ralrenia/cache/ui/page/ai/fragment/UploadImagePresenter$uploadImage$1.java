/*
 * Callback for an image upload request: when the upload succeeds, it first checks that the
 * UploadImageBean result and the HttpClient are non-null, and onAfter runs once the request
 * finishes.
 */
package com.ralrenia.cache.ui.page.ai.fragment;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.UploadImageBean;

import kotlin.jvm.internal.Intrinsics;

import unnamed.HttpClient;

public final class UploadImagePresenter$uploadImage$1 extends BeanCallback {
    @Override
    public final void onSucceed(Object bean, HttpClient client) {
        Intrinsics.checkNotNullParameter((UploadImageBean) bean, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        throw null;
    }

    @Override
    public final void onAfter() {
        throw null;
    }
}
