/*
 * Text-change callback for the verification-code field that makes BindPhoneActivity recompute
 * whether its bind button is enabled.
 */
package com.ralrenia.cache.ui.page.mine.user;

import android.text.Editable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class VerifyCodeInputWatcher extends Lambda implements Function1 {
    public final BindPhoneActivity activity;

    public VerifyCodeInputWatcher(BindPhoneActivity bindPhoneActivity) {
        super(1);
        activity = bindPhoneActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The edited text is only null-checked; setBtnClickable reads both fields itself.
        Intrinsics.checkNotNullParameter((Editable) obj, "it");
        activity.setBtnClickable();
        return Unit.INSTANCE;
    }
}
