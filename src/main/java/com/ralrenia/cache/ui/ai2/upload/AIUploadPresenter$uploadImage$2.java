package com.ralrenia.cache.ui.ai2.upload;

import com.ralrenia.cache.apphttp.BeanCallback;

import java.util.List;

import unnamed.HttpClient;
import unnamed.Intrinsics;
import unnamed.UploadPresenter;

/**
 * Upload callback. On success it stores the returned URLs and reports the local images to the
 * view. onAfter always notifies the view that uploading has finished.
 */
public final class AIUploadPresenter$uploadImage$2 extends BeanCallback<List<String>> {
    public final UploadPresenter presenter;

    public AIUploadPresenter$uploadImage$2(UploadPresenter uploadPresenter) {
        this.presenter = uploadPresenter;
    }

    @Override
    public final void onAfter() {
        this.presenter.view.onUploadAfter();
    }

    @Override
    public final void onSucceed(List<String> list, HttpClient httpClient) {
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        UploadPresenter uploadPresenter = this.presenter;
        // Replaces any earlier result; the view receives the local image list, not these URLs.
        uploadPresenter.uploadedList = list;
        uploadPresenter.view.onUploadSucceed(uploadPresenter.images);
    }
}
