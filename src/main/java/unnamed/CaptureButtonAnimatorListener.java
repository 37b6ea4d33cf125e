/*
 * Animator listener bound to one CaptureButton. When the animation starts, it notifies the
 * button's field u if that field is set, then sets the button's field a to 5. The end event only
 * calls the superclass.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.lib.camerax.widget.CaptureButton;

public final class CaptureButtonAnimatorListener extends AnimatorListenerAdapter {
    public final CaptureButton button;

    public CaptureButtonAnimatorListener(CaptureButton captureButton) {
        this.button = captureButton;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        CaptureButton captureButton = this.button;
        CaptureEventListener listener = captureButton.u;
        // With no listener, the notification is skipped.
        if (listener != null) {
            listener.onStarted();
        }
        // Runs whether or not a listener was notified.
        captureButton.a = 5;
    }
}
