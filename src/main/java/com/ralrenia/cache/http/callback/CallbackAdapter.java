/*
 * Implements every DownloadListener callback as a final no-op that at most null-checks some of its
 * arguments, so a request can be given a listener whose events are all ignored. Because each
 * method is final, subclasses cannot override any of them.
 */
package com.ralrenia.cache.http.callback;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public class CallbackAdapter implements DownloadListener {

    @Override
    public final void onBefore(HttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
    }

    @Override
    public final void onSuccess(String content, HttpClient client) {
        Intrinsics.checkNotNullParameter(content, "result");
        Intrinsics.checkNotNullParameter(client, "client");
    }

    @Override
    public final void onError(int errorType, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
    }

    @Override
    public final void onProgress(File file, float progress, float speedPercent, float speedTime) {
        Intrinsics.checkNotNullParameter(file, "file");
    }

    @Override
    public final void onSuccess(File file) {

    }

    @Override
    public final void onAfter() {

    }
}
