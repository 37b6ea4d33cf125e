/*
 * Wraps a drawable but reports the width and height given at construction as its intrinsic size,
 * whatever the wrapped drawable's own size, so layouts measure it at those dimensions.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class FixedSizeDrawable extends SizedDrawableBase {
    public final int width;
    public final int height;

    public FixedSizeDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.width;
    }
}
