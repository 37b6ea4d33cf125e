/*
 * Decoder that wraps any non-null Drawable in a DrawableResourceWrapper and ignores the requested
 * size and options; null input gives null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableResourceDecoder implements DataDecoder {
    @Override
    public final DecodedResource decode(Object o, int i, int i2, OptionSet options) {
        Drawable drawable = (Drawable) o;
        return drawable != null ? new DrawableResourceWrapper(drawable, 1) : null;
    }

    @Override
    public final boolean handles(Object o, OptionSet options) {
        // Accepts every source, so decode is always chosen for this data type.
        return true;
    }
}
