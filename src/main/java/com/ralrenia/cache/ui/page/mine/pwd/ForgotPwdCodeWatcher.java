package com.ralrenia.cache.ui.page.mine.pwd;

import android.text.Editable;

import unnamed.aq0;
import unnamed.n41;
import unnamed.r71;
import unnamed.yr2;

/**
 * Text watcher for the SMS code field; every edit asks the activity to refresh its submit button
 * state.
 */
public final class ForgotPwdCodeWatcher extends r71 implements aq0 {
    public final ForgotPwdSmsActivity activity;

    public ForgotPwdCodeWatcher(ForgotPwdSmsActivity forgotPwdSmsActivity) {
        super(1);
        this.activity = forgotPwdSmsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        n41.f((Editable) obj, "it");
        this.activity.setBtnClickable();
        return yr2.a;
    }
}
