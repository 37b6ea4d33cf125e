/*
 * Motion animations that turn a progress value into one View property. Each subclass runs the
 * progress through the inherited valueAt curve and writes the result with one setter: alpha,
 * elevation, rotation on three axes, scale, or translation on three axes. NoOp writes nothing.
 * HelperProgress hands the value to a ViewAttribute, and ReflectionProgress calls a setProgress
 * method.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ViewProgressAnimation extends SplineCurve {

    public abstract void applyProgress(View view, float value);

    public static final class Alpha extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setAlpha(valueAt(value));
        }
    }

    public static final class Elevation extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setElevation(valueAt(value));
        }
    }

    public static final class Rotation extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setRotation(valueAt(value));
        }
    }

    public static final class RotationX extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setRotationX(valueAt(value));
        }
    }

    public static final class RotationY extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setRotationY(valueAt(value));
        }
    }

    /**
     * Left empty, for properties that have nothing to apply.
     */
    public static final class NoOp extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
        }
    }

    public static final class ScaleX extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setScaleX(valueAt(value));
        }
    }

    public static final class ScaleY extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setScaleY(valueAt(value));
        }
    }

    public static final class TranslationX extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setTranslationX(valueAt(value));
        }
    }

    public static final class TranslationY extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setTranslationY(valueAt(value));
        }
    }

    public static final class TranslationZ extends ViewProgressAnimation {

        @Override
        public final void applyProgress(View view, float value) {
            view.setTranslationZ(valueAt(value));
        }
    }

    public static final class HelperProgress extends ViewProgressAnimation {

        /**
         * A single slot reused on every call, so no new array is made per frame.
         */
        public final float[] valueHolder = new float[1];
        public ViewAttribute helper;

        @Override
        public final void applyTo(ViewAttribute viewAttribute) {
            // applyTo must run before applyProgress. Until then helper is null, and that null is
            // passed on.
            this.helper = viewAttribute;
        }

        @Override
        public final void applyProgress(View view, float value) {
            this.valueHolder[0] = valueAt(value);
            AiSourceConfig.setInterpolatedValue(this.helper, view, this.valueHolder);
        }
    }

    public static final class ReflectionProgress extends ViewProgressAnimation {

        public boolean reflectionFailed = false;

        @Override
        public final void applyProgress(View view, float value) {
            Method method = null;
            // A MotionLayout gets its progress set directly, with no reflection.
            if (view instanceof MotionLayout) {
                ((MotionLayout) view).setProgress(valueAt(value));
                return;
            }
            // After one failed lookup on this instance, later calls return right away, even for
            // other view classes.
            if (this.reflectionFailed) {
                return;
            }
            try {
                // Looks up a public setProgress(float) on each call. Only a NoSuchMethodException
                // sets the failure flag.
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
                this.reflectionFailed = true;
            }
            if (method == null) {
                return;
            }
            try {
                // Errors from access or from the invoked method are swallowed, so the view simply
                // keeps its old progress.
                method.invoke(view, valueAt(value));
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }
}
