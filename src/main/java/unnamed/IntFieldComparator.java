/*
 * Orders SplineCurve.Keyframe objects by ascending percent; an argument of any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class IntFieldComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((SplineCurve.Keyframe) obj).percent, ((SplineCurve.Keyframe) obj2).percent);
    }
}
