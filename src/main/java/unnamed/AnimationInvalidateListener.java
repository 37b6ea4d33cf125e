/*
 * Animator update listener that, on every animation frame, invalidates the parent of the view held
 * by the callback's outer object, so the parent redraws while the animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.g$c;

public final class AnimationInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewAnimatorUpdateListener owner;

    public AnimationInvalidateListener(g$c callback, View view) {
        this.owner = callback;
    }

    // Redraws the parent of the animated view on every frame.
    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((g$c) this.owner).this$0.d.getParent()).invalidate();
    }
}
