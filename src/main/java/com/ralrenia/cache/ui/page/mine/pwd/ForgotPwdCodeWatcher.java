/*
 * Kotlin one-argument function object that holds the ForgotPwdSmsActivity given to its constructor
 * and calls that activity's setBtnClickable whenever it is invoked.
 */
package com.ralrenia.cache.ui.page.mine.pwd;

import android.text.Editable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ForgotPwdCodeWatcher extends Lambda implements Function1 {
    public final ForgotPwdSmsActivity activity;

    public ForgotPwdCodeWatcher(ForgotPwdSmsActivity forgotPwdSmsActivity) {
        super(1);
        this.activity = forgotPwdSmsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // Throws on a null argument; the Editable's text is never read.
        Intrinsics.checkNotNullParameter((Editable) obj, "it");
        this.activity.setBtnClickable();
        return Unit.INSTANCE;
    }
}
