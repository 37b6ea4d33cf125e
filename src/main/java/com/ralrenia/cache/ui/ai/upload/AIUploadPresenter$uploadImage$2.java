/*
 * Callback for an image upload whose response is a list of AIMaterialBean. On success it stores
 * the list on the uploader and reports success to the uploader's callback with the uploader's
 * aiType. onAfter forwards to onUploadAfter.
 */
package com.ralrenia.cache.ui.ai.upload;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIMaterialBean;
import java.util.List;

import unnamed.HttpClient;
import unnamed.ImagePickUploader;
import kotlin.jvm.internal.Intrinsics;

public final class AIUploadPresenter$uploadImage$2 extends BeanCallback<List<AIMaterialBean>> {
    public final ImagePickUploader uploader;

    public AIUploadPresenter$uploadImage$2(ImagePickUploader imagePickUploader) {
        this.uploader = imagePickUploader;
    }

    @Override
    public final void onAfter() {
        this.uploader.callback.onUploadAfter();
    }

    @Override
    public final void onSucceed(List<AIMaterialBean> list, HttpClient httpClient) {
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        // The list is stored before onUploadSucceed runs, so the listener can already read the new
        // materials.
        this.uploader.materials = list;
        this.uploader.callback.onUploadSucceed(this.uploader.aiType);
    }
}
