/*
 * Switches EdgeEffect pulls by platform version. On SDK 31 and above, the distance-aware calls are
 * used, each guarded so that a throwing call falls back to a plain pull or a zero distance. Below
 * 31, the deprecated onPull is used and no distance is tracked.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance,
            float displacement) {
        // Below 31, onPull gives no result, so the input delta is returned unchanged: a pull of
        // 0.2 yields 0.2.
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            Api21Impl.onPull(edgeEffect, deltaDistance, displacement);
            return deltaDistance;
        }
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.getDistance(edgeEffect);
        } else {
            // No stored distance can be read before SDK 31, so zero is returned.
            return 0f;
        }
    }

    
    public static final class Api31Impl {

        public static EdgeEffect create(Context context, AttributeSet attrs) {
            // If the attribute-set constructor throws, the effect is built from the context alone.
            try {
                return new EdgeEffect(context, attrs);
            } catch (Throwable t) {
                return new EdgeEffect(context);
            }
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            float distance = 0f;
            try {
                distance = edgeEffect.getDistance();
            } catch (Throwable t) {
            }
            return distance;
        }

        public static float onPullDistance(EdgeEffect edgeEffect,
                float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable t) {
                edgeEffect.onPull(deltaDistance, displacement);
                return 0f;
            }
        }
    }

    
    public static final class Api21Impl {

        @SuppressWarnings("deprecation")
        public static void onPull(EdgeEffect edgeEffect,
                float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }
}
