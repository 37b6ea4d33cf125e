/*
 * Counts down one minute in one-second steps for the tv_request_code view of ForgotPwdSmsActivity.
 * Each tick shows the whole seconds left followed by S, and finishing re-enables the view with the
 * re_request_code text.
 */
package com.ralrenia.cache.ui.page.mine.pwd;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

public final class SmsCountDownTimer extends CountDownTimer {
    public final ForgotPwdSmsActivity activity;

    @Override // android.os.CountDownTimer
    public void onFinish() {
        TextView textView = (TextView) this.activity.findViewById(R.id.tv_request_code);
        Intrinsics.checkNotNull(textView);
        textView.setEnabled(true);
        ((TextView) this.activity.findViewById(R.id.tv_request_code)).setText(this.activity.getResources().getString(R.string.re_request_code));
    }

    public SmsCountDownTimer(ForgotPwdSmsActivity forgotPwdSmsActivity) {
        // The total is 60000 ms, with 1000 ms between ticks.
        super(60000, 1000);
        this.activity = forgotPwdSmsActivity;
    }

    @Override // android.os.CountDownTimer
    @SuppressLint({"SetTextI18n"})
    public void onTick(long millisUntilFinished) {
        TextView textView = (TextView) this.activity.findViewById(R.id.tv_request_code);
        if (textView != null) {
            // Integer division drops the remainder, so 45300 ms left shows "45S".
            textView.setText((millisUntilFinished / 1000) + "S");
        }
    }
}
