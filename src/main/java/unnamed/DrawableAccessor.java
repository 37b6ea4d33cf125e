/*
 * Contract for objects whose Drawable can be read and replaced.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableAccessor {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
