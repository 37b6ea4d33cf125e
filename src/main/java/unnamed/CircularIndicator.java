/*
 * Reads the size, inset and direction of a circular Material progress indicator from the view's
 * attributes and theme style. Any value the attributes leave unset defaults to the medium size and
 * inset dimensions.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.main.res.R;

public final class CircularIndicator extends IndicatorSpecBase {
    public int indicatorSize;
    public int indicatorInset;
    public int indicatorDirection;

    public CircularIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.circularProgressIndicatorStyle, R.style.Widget_MaterialComponents_CircularProgressIndicator);
        int i = CircularProgressIndicator.n;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_circular_size_medium);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_circular_inset_medium);
        // The attribute indices below follow StyleableAttrs.CIRCULAR_PROGRESS_INDICATOR: 2 is
        // size, 1 is inset and 0 is direction.
        TypedArray array = ThemedAttributes.obtain(context, attributeSet, StyleableAttrs.CIRCULAR_PROGRESS_INDICATOR, R.attr.circularProgressIndicatorStyle, R.style.Widget_MaterialComponents_CircularProgressIndicator);
        // Size never drops below twice the inherited track thickness. For example, a thickness of
        // 4 px with a 6 px size yields 8 px.
        this.indicatorSize = Math.max(DimensionResources.getDimensionPixelSize(context, array, 2, dimensionPixelSize), this.trackThickness * 2);
        this.indicatorInset = DimensionResources.getDimensionPixelSize(context, array, 1, dimensionPixelSize2);
        this.indicatorDirection = array.getInt(0, 0);
        // Recycling must come after the last read, because the TypedArray is unusable afterwards.
        array.recycle();
    }

    @Override
    public final void validateSpec() {
    }
}
