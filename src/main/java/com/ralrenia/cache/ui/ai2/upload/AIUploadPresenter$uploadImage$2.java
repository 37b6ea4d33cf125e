/*
 * Upload callback that stores the returned material list on the ImagePickUploader and then tells
 * the uploader's callback which aiType succeeded; onAfter passes the finish hook on to the same
 * callback.
 */
package com.ralrenia.cache.ui.ai2.upload;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIMaterialBean;

import java.util.List;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ImagePickUploader;

public final class AIUploadPresenter$uploadImage$2 extends BeanCallback<List<AIMaterialBean>> {
    public final ImagePickUploader presenter;

    public AIUploadPresenter$uploadImage$2(ImagePickUploader uploadPresenter) {
        this.presenter = uploadPresenter;
    }

    @Override
    public final void onAfter() {
        this.presenter.callback.onUploadAfter();
    }

    @Override
    public final void onSucceed(List<AIMaterialBean> list, HttpClient httpClient) {
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        ImagePickUploader uploadPresenter = this.presenter;
        // Stored before notifying, so the callback can already read the new materials.
        uploadPresenter.materials = list;
        uploadPresenter.callback.onUploadSucceed(uploadPresenter.aiType);
    }
}
