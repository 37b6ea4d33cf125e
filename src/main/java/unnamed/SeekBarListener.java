/*
 * Ties the slider's progress to the captcha piece's swipe value. Touch start sets the bar's range,
 * each change moves the piece and release runs the match. Each callback fetches the captcha again
 * and does nothing while it is null.
 */
package unnamed;

import android.widget.SeekBar;

import com.ralrenia.cache.widget.RxSwipeCaptcha;

/**
 * Moves the captcha piece with the slider and checks the fit when the finger lifts.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CaptchaVerifyDialog dialog;

    public SeekBarListener(CaptchaVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RxSwipeCaptcha captcha = dialog.getCaptchaView();
        if (captcha != null) {
            captcha.setCurrentSwipeValue(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        RxSwipeCaptcha captcha = dialog.getCaptchaView();
        if (captcha != null) {
            // The max is reset at each touch start, so the range follows the captcha's current
            // max. If it returns 300, progress 0..300 is passed on unchanged.
            seekBar.setMax(captcha.getMaxSwipeValue());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        RxSwipeCaptcha captcha = dialog.getCaptchaView();
        if (captcha != null) {
            captcha.matchCaptcha();
        }
    }
}
