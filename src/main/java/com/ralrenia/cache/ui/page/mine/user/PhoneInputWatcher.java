package com.ralrenia.cache.ui.page.mine.user;

import android.text.Editable;

import unnamed.CdnLineConsumer;
import unnamed.Intrinsics;
import unnamed.LambdaBase;
import unnamed.Unit;

public final class PhoneInputWatcher extends LambdaBase implements CdnLineConsumer {
    public final BindPhoneActivity activity;

    public PhoneInputWatcher(BindPhoneActivity bindPhoneActivity) {
        super(1);
        activity = bindPhoneActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Editable) obj, "it");
        activity.setBtnClickable();
        return Unit.INSTANCE;
    }
}
