/*
 * Pairs the DefaultOption instance with an initially empty SparseIntArray.
 */
package unnamed;

import android.util.SparseIntArray;

public final class ColorSettings {
    public final Option options = DefaultOption.INSTANCE;
    public final SparseIntArray typeCounts = new SparseIntArray();
}
