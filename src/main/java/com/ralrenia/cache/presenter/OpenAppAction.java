/*
 * Sends the open-app statistics event at most once until the flags are reset, clearing
 * openAppPending and setting openAppSent before sending.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.bean.StatisticsBean;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OpenAppAction extends Lambda<Unit> implements Function0<Unit> {
    public static final OpenAppAction INSTANCE = new OpenAppAction();

    public OpenAppAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        if (StatisticsPresenter.openAppPending) {
            StatisticsPresenter.openAppPending = false;
            StatisticsPresenter.openAppSent = true;
            // Removing before posting keeps a single pending timeoutRunnable, rescheduled to fire
            // 8000 ms from now even if it was already queued.
            StatisticsPresenter.mainHandler.removeCallbacks(StatisticsPresenter.timeoutRunnable);
            StatisticsPresenter.mainHandler.postDelayed(StatisticsPresenter.timeoutRunnable, 8000L);
            StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.getOpenApp().toJson());
        }
        return Unit.INSTANCE;
    }
}
