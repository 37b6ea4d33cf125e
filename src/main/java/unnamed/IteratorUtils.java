/*
 * Iterator helpers: ArrayIterator passes q4 the array length and 0 and returns array[index] from
 * b, SingletonIterator yields one value, SingletonEmptyIterator yields nothing, clear drains an
 * iterator through remove, and contains searches one for a value. SingletonIterator marks itself
 * spent by replacing its value with the shared SENTINEL, so a null value is still returned once.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

public final class IteratorUtils {

    public static final class ArrayIterator<T> extends q4<T> {
        /**
         * Built on a zero-length array and raw-typed, so one instance can serve any element type.
         */
        public static final ArrayIterator EMPTY = new ArrayIterator<>(new Object[] {});
        public final T[] array;

        public ArrayIterator(Object[] array) {
            super(array.length, 0);
            // The array is stored, not copied, so later writes to it show through b.
            this.array = (T[]) array;
        }

        @Override
        public final T b(int index) {
            return this.array[index];
        }
    }

    public static final class SingletonIterator<T> extends es2<T> {
        /**
         * Compared by identity, so only this object marks the iterator as spent; null and every
         * caller value count as still present.
         */
        public static final Object SENTINEL = new Object();
        public Object valueOrSentinel;

        public SingletonIterator(T value) {
            this.valueOrSentinel = value;
        }

        @Override
        public final boolean hasNext() {
            return this.valueOrSentinel != SENTINEL;
        }

        @Override
        public final T next() {
            Object value = this.valueOrSentinel;
            Object sentinel = SENTINEL;
            if (value == sentinel) {
                throw new NoSuchElementException();
            }
            // After this hasNext is false, and a second next throws NoSuchElementException.
            this.valueOrSentinel = sentinel;
            return (T) value;
        }
    }

    public enum SingletonEmptyIterator implements Iterator<Object> {
        INSTANCE;

        @Override
        public final boolean hasNext() {
            return false;
        }

        @Override
        public final Object next() {
            throw new NoSuchElementException();
        }

        @Override
        public final void remove() {
            AiSourceConfig.checkState(false, "no calls to next() since the last call to remove()");
        }
    }

    public static void clear(Iterator<?> iterator) {
        // getClass throws NullPointerException on a null iterator before the loop starts.
        iterator.getClass();
        while (iterator.hasNext()) {
            iterator.next();
            // remove follows each next, so the iterator must support removal or clear fails at the
            // first element.
            iterator.remove();
        }
    }

    public static boolean contains(rp2 it, @CheckForNull Object target) {
        // A null target is matched with ==, since calling equals on null would throw; other
        // targets call target.equals, so null elements need no guard. Searching stops at the first
        // match, leaving the iterator partly consumed.
        if (target == null) {
            while (it.hasNext()) {
                if (it.next() == null) {
                    return true;
                }
            }
        } else {
            while (it.hasNext()) {
                if (target.equals(it.next())) {
                    return true;
                }
            }
        }
        return false;
    }
}
