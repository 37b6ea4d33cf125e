/*
 * Callback object for SetAccountPwdActivity. On each invoke with a non-null Editable, it reruns
 * setBtnClickable, which reads all three fields fresh rather than using the passed text.
 */
package com.ralrenia.cache.ui.page.mine.pwd;

import android.text.Editable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SetAccountPwdNewWatcher extends Lambda implements Function1 {
    public final SetAccountPwdActivity activity;

    public SetAccountPwdNewWatcher(SetAccountPwdActivity setAccountPwdActivity) {
        super(1);
        this.activity = setAccountPwdActivity;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Editable) obj, "it");
        this.activity.setBtnClickable();
        return Unit.INSTANCE;
    }
}
