/*
 * Sorts int arrays in ascending order of their first element. Every array must have at least one
 * element.
 */
package unnamed;

import java.util.Comparator;

public final class IntArrayComparator implements Comparator<int[]> {
    @Override
    public final int compare(int[] o1, int[] o2) {
        return o1[0] - o2[0];
    }
}
