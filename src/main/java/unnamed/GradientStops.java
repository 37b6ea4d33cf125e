/*
 * Holds matching color and position arrays for a gradient. The two- and three-color constructors
 * spread the stops evenly from 0 to 1, for example 0, 0.5 and 1 for three colors.
 */
package unnamed;

import java.util.ArrayList;

public final class GradientStops {

    public final int[] colors;
    public final float[] positions;

    public GradientStops(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.positions = new float[]{0.0f, 1.0f};
    }

    public GradientStops(int startColor, int centerColor, int endColor) {
        this.colors = new int[]{startColor, centerColor, endColor};
        this.positions = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The length comes from colorList, so positionList needs at least that many entries; a
     * non-Integer or non-Float element throws ClassCastException, and a null element throws on
     * unboxing.
     */
    public GradientStops(ArrayList colorList, ArrayList positionList) {
        int size = colorList.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = ((Integer) colorList.get(i)).intValue();
            this.positions[i] = ((Float) positionList.get(i)).floatValue();
        }
    }
}
