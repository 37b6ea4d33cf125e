/*
 * Mutable set of view display state with fixed defaults, copied with clone.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import java.util.HashMap;

public final class ViewProps implements Cloneable {
    public View view;
    public int visibility = 0;
    /**
     * Both colors start as Color.BLACK, matching the final defaults below.
     */
    public int backgroundColor = Color.BLACK;
    public int borderColor = Color.BLACK;
    public float startX = 0;
    public float startY = 0;
    public boolean enabled = false;
    public boolean checked = false;
    public int layer = 4;
    public boolean pressed = false;
    public boolean focused = false;
    public boolean selected = false;
    public boolean hovered = false;
    public float scaleX = 0;
    public float scaleY = 0;
    public boolean visible = true;

    public final int defaultColor = Color.BLACK;
    public final int defaultBorderColor = Color.BLACK;
    /**
     * clone copies fields shallowly, so a copy shares this map, the view and the state holder with
     * its source.
     */
    public final HashMap tags = new HashMap();
    public boolean dirty = false;
    public BarStateHolder stateHolder;

    public final boolean clipEnabled = true;
    public boolean animating = false;
	public int textSize = 18;
    public final boolean drawable = true;
    public final boolean measurable = true;
    public final boolean layoutable = true;
    public final boolean touchable = true;


    /**
     * Because the class implements Cloneable, super.clone succeeds and the catch branch that would
     * leave null is not reached.
     */
    @Override
    public final Object clone() {
		Object o = null;
		try {
			o = (ViewProps) super.clone();
		}
		catch(CloneNotSupportedException e) {}
		return o;
	}





}
