/*
 * Shared animation helpers: one instance of each interpolator for reuse, plus interpolation that
 * maps a fraction onto an integer range or onto a clamped float range.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastInterpolator fastInterpolator = new FastInterpolator();
    public static final SlowInterpolator slowInterpolator = new SlowInterpolator();
    public static final OvershootingInterpolator overshootInterpolator = new OvershootingInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Adds the rounded share of the distance to the start; f=0.5, i=10, i2=20 gives 10 +
     * round(5.0) = 15.
     */
    public static final int lerpInt(float f, int i, int i2) {
        return i + Math.round(f * (i2 - i));
    }

    /**
     * At or below f3 the result is f, at or above f4 it is f2; between them the fraction
     * (f5-f3)/(f4-f3) is used, e.g. f3=0, f4=10, f5=5 gives 0.5.
     */
    public static final float clampedLerp(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        return MathHelper.lerp(f2, f, (f5 - f3) / (f4 - f3), f);
    }

}
