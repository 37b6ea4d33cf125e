/*
 * On each animation frame, uses the animator's float value to update one ring's colour and
 * transformation on a ProgressRingDrawable. It then invalidates the drawable so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressRingDrawable drawable;
    public final ProgressRingDrawable.Ring callback;

    public DrawableUpdateListener(ProgressRingDrawable drawable, ProgressRingDrawable.Ring ring) {
        this.drawable = drawable;
        this.callback = ring;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        ProgressRingDrawable.updateRingColor(floatValue, this.callback);
        this.drawable.applyTransformation(floatValue, this.callback, false);
        this.drawable.invalidateSelf();
    }
}
