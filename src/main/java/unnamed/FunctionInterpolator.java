/*
 * Adapts a Curve to Android's Interpolator by passing the animation fraction to valueAt and
 * narrowing the result to float.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class FunctionInterpolator implements Interpolator {
    public final Curve mCurve;

    public FunctionInterpolator(Curve curve) {
        mCurve = curve;
    }

    @Override
    public final float getInterpolation(float input) {
        return (float) mCurve.valueAt(input);
    }
}
