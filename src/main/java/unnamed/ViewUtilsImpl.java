/*
 * Forwards view bounds, transition alpha and matrix changes straight to the same-named View
 * methods. Visibility changes are handed to VisibilityHelper with the value first and the view
 * second.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Holds no state, so one instance can serve any number of views.
 */
public final class ViewUtilsImpl extends ViewUtilsBase {

    @Override
    public void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }

    @Override
    public void applyVisibility(int i, View view) {
        VisibilityHelper.apply(i, view);
    }

    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setTransitionAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
