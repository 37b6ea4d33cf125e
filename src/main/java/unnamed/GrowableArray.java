/*
 * An index-addressed array backed by an AtomicReferenceArray. When an index lies past its end, set
 * replaces the backing array with a larger copy. The volatile field lets readers see the
 * replacement once it is assigned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

public final class GrowableArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public GrowableArray(int n) {
        array = new AtomicReferenceArray<T>(n);
    }

    /**
     * Reports capacity, not the number of non-null slots.
     */
    public final int size() {
        return array.length();
    }

    public final T get(int n) {
        AtomicReferenceArray<T> atomicReferenceArray = array;
        T t = null;
        // Indices past the current length read as null instead of throwing; a negative index still
        // throws IndexOutOfBoundsException.
        if (n < atomicReferenceArray.length()) {
            t = atomicReferenceArray.get(n);
        }
        return t;
    }

    public final void set(int i, CoroutineScheduler.Worker worker) {
        AtomicReferenceArray<T> atomicReferenceArray = array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, (T) worker);
        } else {
            // Grow to at least twice the current length.
            int i2 = i + 1;
            // Example: length 4 and i 5 give i2 6, which is raised to 8; length 4 and i 10 give
            // 11, which already exceeds 8.
            if (i2 < length * 2) {
                i2 = length * 2;
            }
            AtomicReferenceArray<T> atomicReferenceArray2 = new AtomicReferenceArray<>(i2);
            for (int i3 = 0; i3 < length; i3++) {
                atomicReferenceArray2.set(i3, atomicReferenceArray.get(i3));
            }
            atomicReferenceArray2.set(i, (T) worker);
            // The new array is assigned only after copying and storing the worker, so a reader
            // sees either the old array or the complete new one.
            this.array = atomicReferenceArray2;
        }
    }
}
