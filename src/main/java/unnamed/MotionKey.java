/*
 * Abstract base for motion keyframes: subclasses load attributes, report attribute names and add
 * spline values, while the base keeps frame position, target id, name and custom attributes, with
 * the numbers starting at -1.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class MotionKey {
    public HashMap<String, CustomValue> customAttributes;
    public int framePosition = -1;
    public int targetId = -1;
    public String name = null;

    public abstract void addSplineValues(HashMap<String, ValueSpline> splines);

    public void addIntValues(HashMap<String, Integer> values) {
    }

    @Override
    public abstract MotionKey clone();

    /**
     * Copies fields by assignment, so the customAttributes map is shared with the source key
     * rather than duplicated.
     */
    public MotionKey copyFrom(MotionKey copyFrom) {
        this.framePosition = copyFrom.framePosition;
        this.targetId = copyFrom.targetId;
        this.name = copyFrom.name;
        this.customAttributes = copyFrom.customAttributes;
        return this;
    }

    public abstract void getAttributeNames(HashSet<String> attributes);

    public abstract void load(Context context, AttributeSet attributeSet);

    /**
     * Floats are returned directly; other numbers go through their string form, e.g. Integer 3
     * becomes "3" and then 3.0f.
     */
    public static float toFloat(Number value) {
        if (value instanceof Float) {
            return value.floatValue();
        }
        return Float.parseFloat(value.toString());
    }
}
