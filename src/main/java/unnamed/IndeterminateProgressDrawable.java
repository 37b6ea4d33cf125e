/*
 * Animates an indeterminate progress indicator as coloured segments whose boundaries move with one
 * looping animator. startAnimation builds an ObjectAnimator once, which drives ANIMATION_FRACTION
 * from 0 to 1 over 333 ms and repeats forever. On each frame the property setter recomputes the
 * boundary positions through the easing interpolator and, when a colour change is pending, shifts
 * the colours back one slot and puts a new colour in front. resetColors fills every segment with
 * the first indicator colour at the drawable's alpha and marks a change pending.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;

import com.google.android.material.progressindicator.BaseProgressIndicator$c;

import java.util.Arrays;

public final class IndeterminateProgressDrawable extends qi {
    // Drives segment positions and colours from the animated fraction.
    public static final Property<IndeterminateProgressDrawable, Float> ANIMATION_FRACTION =
            new Property<IndeterminateProgressDrawable, Float>(Float.class, "animationFraction") {
                @Override
                public final Float get(IndeterminateProgressDrawable delegate) {
                    return delegate.animationFraction;
                }

                @Override
                public final void set(IndeterminateProgressDrawable delegate, Float value) {
                    // The fraction is scaled to whole milliseconds and truncated before dividing.
                    // Example: value 0.5 gives playtime 166 and fraction 166/667, about 0.249.
                    int playtime = (int) ((delegate.animationFraction = value) * 333.0F);
                    float[] positions = (float[]) delegate.segmentPositions;
                    positions[0] = 0.0F;
                    float fraction = (float) (playtime - 0) / 667;
                    TableInterpolator interpolator = delegate.interpolator;
                    // Each inner boundary is written twice so that adjacent segments meet exactly;
                    // the outer ends stay fixed at 0 and 1.
                    positions[1] = positions[2] = interpolator.getInterpolation(fraction);
                    positions[3] = positions[4] = interpolator.getInterpolation(fraction + 0.49925038F);
                    positions[5] = 1.0F;
                    // The colours rotate at most once per pending flag, and only while the second
                    // moving boundary is below 1.
                    if (delegate.colorChangePending && positions[3] < 1.0F) {
                        int[] colors = (int[]) delegate.segmentColors;
                        colors[2] = colors[1];
                        colors[1] = colors[0];
                        // The new front colour is the spec colour at colorIndex, blended with the
                        // drawable's current draw alpha.
                        colors[0] = ListUtils.blendAlpha(delegate.spec.indicatorColors[delegate.colorIndex],
                                ((IndicatorDrawable) delegate.drawable).drawAlpha);
                        delegate.colorChangePending = false;
                    }
                    ((IndicatorDrawable) delegate.drawable).invalidateSelf();
                }
            };
    public ObjectAnimator animator;
    public boolean colorChangePending;
    public float animationFraction;
    public int colorIndex = 1;
    public final IndicatorSpec spec;
    public final EasingInterpolator interpolator;

    @Override
    public final void startAnimation() {
        // The animator is created only once; later calls reuse it, along with its listener.
        if (this.animator == null) {
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, new float[]{0.0f, 1.0f});
            this.animator = objectAnimatorOfFloat;
            objectAnimatorOfFloat.setDuration(333L);
            ObjectAnimator objectAnimator = this.animator;
            // A null interpolator makes the animator linear, so all easing comes from the
            // interpolator used in the setter.
            objectAnimator.setInterpolator(null);
            objectAnimator.setRepeatCount(-1);
            objectAnimator.addListener(new FractionAnimatorListener(this));
        }
        // The colours are reset before every start, so a restart begins in a single uniform
        // colour.
        resetColors();
        this.animator.start();
    }

    @Override
    public final void cancelAnimation() {
        // Cancelling keeps the animator, so a later startAnimation restarts the same instance.
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void resetAnimation() {
        resetColors();
    }

    @Override
    public final void registerCompleteCallback(BaseProgressIndicator$c callback) {
    }

    @Override
    public final void requestCancelAfterCycle() {
    }

    @Override
    public final void unregisterCompleteCallback() {
    }

    public final void resetColors() {
        this.colorChangePending = true;
        this.colorIndex = 1;
        int[] iArr = (int[]) this.segmentColors;
        int iE = this.spec.indicatorColors[0];
        IndicatorDrawable indicatorDrawable = (IndicatorDrawable) this.drawable;
        Arrays.fill(iArr, ListUtils.blendAlpha(iE, indicatorDrawable.drawAlpha));
    }

    public IndeterminateProgressDrawable(IndicatorSpec form) {
        super(3);
        this.spec = form;
        this.interpolator = new EasingInterpolator();
    }
}
