/*
 * Sixty-second countdown shown on BindPhoneActivity's request-code label after an SMS code is
 * sent. It shows the seconds left on each tick and restores a clickable re-request label when it
 * finishes.
 */
package com.ralrenia.cache.ui.page.mine.user;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyCodeTimer extends CountDownTimer {
    public final BindPhoneActivity activity;

    public VerifyCodeTimer(BindPhoneActivity activity2) {
        // Runs for 60000 ms in total with a tick every 1000 ms.
        super(60000L, 1000L);
        activity = activity2;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTick(long millisUntilFinished) {
        TextView textView = (TextView) activity.findViewById(R.id.tv_request_code);
        if (textView != null) {
            // Integer division drops the fraction, so 59400 ms left shows "59S".
            textView.setText(millisUntilFinished / 1000 + "S");
        }
    }

    @Override
    public void onFinish() {
        TextView textView = (TextView) activity.findViewById(R.id.tv_request_code);
        Intrinsics.checkNotNull(textView);
        // Re-enables the label and sets it to the re_request_code string when the countdown ends.
        textView.setEnabled(true);
        TextView textView2 = (TextView) activity.findViewById(R.id.tv_request_code);
        Intrinsics.checkNotNull(textView2);
        textView2.setText(activity.getResources().getString(R.string.re_request_code));
    }
}
