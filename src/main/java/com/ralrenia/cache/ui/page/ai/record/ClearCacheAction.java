/*
 * Work run on the background thread started by the record screen's clear-cache button: it clears
 * the cache and the data cache, then returns to the UI thread to dismiss the progress dialog and
 * show a toast.
 */
package com.ralrenia.cache.ui.page.ai.record;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.CacheUtils;
import unnamed.ToastUtil;

public final class ClearCacheAction extends Lambda<Unit> implements Function0<Unit> {
    public final AIRecordActivity activity;

    public ClearCacheAction(AIRecordActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        CacheUtils.clearCache(this.activity.requireActivity());
        CacheUtils.clearDataCache(this.activity);
        // Dialog and toast calls must run on the main thread, while this method runs on the worker
        // thread.
        this.activity.runOnUiThread(() -> {
            ClearCacheAction.this.activity.dismissDialog();
            ToastUtil.show(ClearCacheAction.this.activity, "清理完成");
        });
        return Unit.INSTANCE;
    }
}
