/*
 * Yields ints from from to to, inclusive, adding step each time; a positive step needs from <= to
 * and any other step needs from >= to, or the range is empty and hasNext is false from the start.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public final int limit;
    public boolean hasNextValue;
    public int nextValue;

    public IntRangeIterator(int from, int to, int step) {
        this.step = step;
        this.limit = to;
        boolean z = false;
        if (step > 0) {
            if (from <= to) {
                z = true;
            }
        } else {
            if (from >= to) {
                z = true;
            }
        }
        this.hasNextValue = z;
        // For an empty range nextValue is set to to, so the first nextInt reaches the limit branch
        // with hasNextValue false and throws NoSuchElementException.
        this.nextValue = !z ? to : from;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final int nextInt() {
        int i = this.nextValue;
        // The limit value is returned once and ends the iteration. Example from 1, to 5, step 2:
        // returns 1, 3, then 5, which switches hasNextValue off.
        if (i == this.limit) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + i;
        }
        return i;
    }
}
