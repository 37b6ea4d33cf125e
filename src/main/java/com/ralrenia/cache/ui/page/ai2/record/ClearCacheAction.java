package com.ralrenia.cache.ui.page.ai2.record;

import unnamed.CacheUtils;
import unnamed.CallbackRunnable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ClearCacheAction extends Lambda implements Function0 {
	public final AIRecordActivity activity;

	public ClearCacheAction(AIRecordActivity aIRecordActivity) {
		super(0);
		this.activity = aIRecordActivity;
	}

	@Override public final Object invoke() {
		AIRecordActivity recordActivity = this.activity;
		CacheUtils.clearCache(recordActivity.requireActivity());
		CacheUtils.clearDataCache(recordActivity);
		recordActivity.runOnUiThread(new CallbackRunnable(11, recordActivity));
		return Unit.INSTANCE;
	}
}
