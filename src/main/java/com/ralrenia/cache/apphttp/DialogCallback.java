/*
 * BeanCallback that shows a loading dialog over the given activity while a request runs, with
 * error toasts always on.
 */
package com.ralrenia.cache.apphttp;

import android.app.Activity;

import unnamed.HttpClient;
import unnamed.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public abstract class DialogCallback<T> extends BeanCallback<T> {
    public final Activity activity;
    public LoadingDialog dialog;

    public DialogCallback(Activity activity) {
        super(true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public final void onBefore(HttpClient client) {
        // The dialog is created on the first request and reused afterwards, so one instance serves
        // repeated calls.
        if (this.dialog == null) {
            this.dialog = new LoadingDialog(activity);
        }
        LoadingDialog loadingDialog = this.dialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public final void onAfter() {
        // Does nothing if onBefore never ran.
        LoadingDialog loadingDialog = this.dialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
