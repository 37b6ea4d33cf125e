/*
 * Callback interface that receives a mask rectangle in float coordinates.
 */
package unnamed;

import android.graphics.RectF;

public interface MaskRectListener {
    void setMaskRectF(RectF maskRect);
}
