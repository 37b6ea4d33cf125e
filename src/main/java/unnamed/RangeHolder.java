/*
 * Captures the frame-rate range of the FpsRangeSelector held by an AttributeHolder, or null when
 * the holder has none.
 */
package unnamed;

import android.util.Range;

public final class RangeHolder {

    public final Range<Integer> range;

    public RangeHolder(AttributeHolder attributeHolder) {
        FpsRangeSelector fpsRangeSelector = (FpsRangeSelector) attributeHolder.get(FpsRangeSelector.class);
        range = fpsRangeSelector == null ? null : fpsRangeSelector.fpsRange;
    }
}
