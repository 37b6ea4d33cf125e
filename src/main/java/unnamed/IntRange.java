/*
 * Inclusive int range with step 1 on IntProgressionBase; it is empty when first exceeds last, as
 * in EMPTY (1..0). Every empty range equals every other and hashes to -1; a non-empty one compares
 * by first and last and hashes as first*31+last, so 2..5 hashes to 67.
 */
package unnamed;

public final class IntRange extends IntProgressionBase {

    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Checked before the bounds, so 5..1 equals 1..0 even though their ends differ.
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) other;
            if (this.first != intRange.first) {
                return false;
            }
            if (this.last == intRange.last) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        // Bounds are printed even for an empty range, so EMPTY prints 1..0.
        return this.first + ".." + this.last;
    }
}
