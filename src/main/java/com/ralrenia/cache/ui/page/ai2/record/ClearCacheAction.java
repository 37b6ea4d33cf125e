package com.ralrenia.cache.ui.page.ai2.record;

import unnamed.CacheUtils;
import unnamed.CallbackRunnable;
import unnamed.Function0;
import unnamed.KotlinLambda;
import unnamed.Unit;

public final class ClearCacheAction extends KotlinLambda implements Function0 {
	public final AIRecordActivity activity;

	public ClearCacheAction(AIRecordActivity aIRecordActivity) {
		super(0);
		this.activity = aIRecordActivity;
	}

	@Override public final Object invoke() {
		AIRecordActivity recordActivity = this.activity;
		CacheUtils.clearCache(recordActivity.requireActivity());
		CacheUtils.clearFiles(recordActivity);
		recordActivity.runOnUiThread(new CallbackRunnable(11, recordActivity));
		return Unit.INSTANCE;
	}
}
