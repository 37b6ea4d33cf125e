/*
 * Exposes a single alpha for a whole ViewGroup as an animatable Property: the value is kept in a
 * view tag and pushed onto each current child.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import app.main.res.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override // android.util.Property
    public final Object get(Object viewGroup) {
        // With no tag the property was never set, so it reads as fully opaque, 1.0.
        Float f = (Float) ((ViewGroup) viewGroup).getTag(R.id.mtrl_internal_children_alpha_tag);
        return f != null ? f : Float.valueOf(1.0f);
    }

    @Override // android.util.Property
    public final void set(Object target, Object value) {
        ViewGroup viewGroup = (ViewGroup) target;
        float floatValue = (Float) value;
        // Stored in the tag so get returns the last value set; the group's own alpha is left
        // untouched.
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        // Only children present now are updated; children added afterwards keep their own alpha.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
