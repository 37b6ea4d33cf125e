package com.ralrenia.cache.ui.page.mine.pwd;

import android.text.Editable;

import unnamed.aq0;
import unnamed.n41;
import unnamed.r71;
import unnamed.yr2;

/**
 * Text watcher for the old password field; each edit re-runs the all-fields-filled check on the
 * submit button.
 */
public final class SetAccountPwdOldWatcher extends r71 implements aq0 {
    public final SetAccountPwdActivity activity;

    public SetAccountPwdOldWatcher(SetAccountPwdActivity setAccountPwdActivity) {
        super(1);
        this.activity = setAccountPwdActivity;
    }

    @Override
    public Object invoke(Object obj) {
        n41.f((Editable) obj, "it");
        this.activity.setBtnClickable();
        return yr2.a;
    }
}
