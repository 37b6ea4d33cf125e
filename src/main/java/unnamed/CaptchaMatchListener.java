package unnamed;

import android.widget.SeekBar;

import com.ralrenia.cache.widget.RxSwipeCaptcha;

/**
 * A fitted piece closes the captcha dialog and runs its success listener; a miss starts over with
 * a new gap and the slider back at the start.
 */
public final class CaptchaMatchListener implements RxSwipeCaptcha.OnCaptchaMatchCallback {
    public final SeekBar seekBar;
    public final CaptchaVerifyDialog dialog;

    public CaptchaMatchListener(SeekBar seekBar, CaptchaVerifyDialog dialog) {
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    @Override
    public void matchSuccess(RxSwipeCaptcha captcha) {
        if (dialog.getVerificationSuccessListener() != null) {
            dialog.getVerificationSuccessListener().onClick(captcha);
        }
        dialog.dismiss();
    }

    @Override
    public void matchFailed(RxSwipeCaptcha captcha) {
        ToastUtil.show(captcha.getContext(), "验证失败，请重试");
        seekBar.setProgress(0);
        captcha.reset();
    }
}
