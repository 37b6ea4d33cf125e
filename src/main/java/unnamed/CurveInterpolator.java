/*
 * Adapts a Curve to Android's Interpolator by evaluating it at the input fraction and narrowing
 * the double result to float.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class CurveInterpolator implements Interpolator {
   public final Curve easing;

   @Override
   public final float getInterpolation(float input) {
      return (float)this.easing.getValue(input);
   }

   public CurveInterpolator(Curve easing) {
      this.easing = easing;
   }
}
