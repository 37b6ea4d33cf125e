/*
 * Lazy sequence that leaves out the first count values of the wrapped sequence. drop merges a
 * further skip into a single wrapper when the sum fits in an int. Each iterator gets a fresh base
 * iterator and does its skipping on the first hasNext or next call.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * A sequence that skips the first [count] values of the underlying [sequence].
 */
public final class LimitedSequence<T> implements ga2<T>, DroppableSequence<T> {
    public final ga2<T> sequence;
    public final int count;

    public LimitedSequence(ga2<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = (ga2<T>) sequence;
        this.count = count;
        // The fields are already assigned at this point, but the exception still stops the object
        // from being returned.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + ".");
        }
    }

    @Override
    public final ga2<T> drop(int n) {
        // Example: with count 3, drop(2) gives one wrapper over the base sequence with count 5. If
        // the sum overflows, for example MAX_VALUE + 1, it wraps this sequence with n instead.
        int count = this.count + n;
        if (count < 0) {
            return new LimitedSequence<>(this, n);
        }
        return new LimitedSequence<>(this.sequence, count);
    }

    @Override
    public final Iterator<T> iterator() {
        // left counts the values still to skip. It is shared by hasNext and next, so each value is
        // skipped only once per iterator.
        final class DropIterator implements Iterator<T>, t61 {
            public final Iterator<T> iterator;
            public int left;

            public DropIterator(LimitedSequence<T> source) {
                iterator = source.sequence.iterator();
                left = source.count;
            }

            @Override
            public final boolean hasNext() {
                // Skip the remaining leading values first
                while (true) {
                    int left = this.left;
                    Iterator<T> it = iterator;
                    // If the base runs out while skipping, this returns false.
                    if (left <= 0 || !it.hasNext()) {
                        return it.hasNext();
                    }
                    it.next();
                    this.left--;
                }
            }

            @Override
            public final T next() {
                // Skip the remaining leading values first
                while (true) {
                    int left = this.left;
                    Iterator<T> it = iterator;
                    // If the base is exhausted while skipping, it.next() is called anyway and
                    // throws what the base iterator throws.
                    if (left <= 0 || !it.hasNext()) {
                        return it.next();
                    }
                    it.next();
                    this.left--;
                }
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
