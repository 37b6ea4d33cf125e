/*
 * Runs a one-minute countdown on the SMS code request label, writing the seconds left on each tick
 * and restoring the label when time runs out.
 */
package com.ralrenia.cache.ui.page.login;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;
public final class LoginKmSmsCountDownTimer extends CountDownTimer {
    public final LoginKmSmsActivity activity;

    public LoginKmSmsCountDownTimer(LoginKmSmsActivity activity) {
        // 60000 ms in total with a tick every 1000 ms.
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // When the countdown ends, tv_request_code is enabled again and shows the re_request_code
        // text, so another code can be requested.
        TextView textView = (TextView) activity.findViewById(R.id.tv_request_code);
        if (textView != null) {
            textView.setEnabled(true);
        }
        TextView textView2 = (TextView) activity.findViewById(R.id.tv_request_code);
        if (textView2 != null) {
            textView2.setText(activity.getResources().getString(f4bzgksh10.onci.q6l5agx.R.string.re_request_code));
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onTick(long j) {
        TextView textView = (TextView) activity.findViewById(R.id.tv_request_code);
        if (textView != null) {
            // Integer division truncates, so 45,800 ms left shows "45S".
            textView.setText((j / 1000) + "S");
        }
    }
}
