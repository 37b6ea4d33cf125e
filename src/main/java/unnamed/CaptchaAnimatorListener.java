/*
 * Tracks the captcha's animation state. Start sets animating; end calls the required match
 * callback with the captcha and only then clears animating and matchPending, so the captcha still
 * reports animating while the callback runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralrenia.cache.widget.RxSwipeCaptcha;

public final class CaptchaAnimatorListener extends AnimatorListenerAdapter {
    public final RxSwipeCaptcha captcha;

    @Override
    public final void onAnimationEnd(Animator animation) {
        NullChecks.requireParameter(animation, "animation");
        RxSwipeCaptcha captcha = this.captcha;
        RxSwipeCaptcha.OnCaptchaMatchCallback it = captcha.getOnCaptchaMatchCallback();
        NullChecks.requireNonNull(it);
        it.onMatch(captcha);
        captcha.animating = false;
        captcha.matchPending = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        NullChecks.requireParameter(animation, "animation");
        this.captcha.animating = true;
    }

    public CaptchaAnimatorListener(RxSwipeCaptcha captcha) {
        super();
        this.captcha = captcha;
    }
}
