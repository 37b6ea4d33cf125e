/*
 * Property adapter that reads and writes a Drawable's alpha as an Integer. A single shared
 * INSTANCE is provided, so code that works with Property objects can change a drawable's alpha.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final DrawableAlphaProperty INSTANCE = new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        WeakHashMap weakHashMap = new WeakHashMap();
    }

    @Override // android.util.Property
    public final Integer get(Drawable drawable) {
        return Integer.valueOf(drawable.getAlpha());
    }

    @Override // android.util.Property
    public final void set(Drawable drawable, Integer num) {
        // The Integer is unboxed, so passing null throws NullPointerException.
        drawable.setAlpha(num.intValue());
    }
}
