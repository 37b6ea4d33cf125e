/*
 * Read-only collection base: add, addAll, remove, removeAll, retainAll and clear all throw
 * UnsupportedOperationException, and subclasses supply iteration. copyIntoArray feeds both toArray
 * and the builders' bulk copy, so elements go straight into the destination array. A subclass that
 * exposes a backing array through internalArray lets toArray copy a slice instead.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static abstract class ArrayBasedBuilder<E> extends Builder<E> {
        /**
         * When set, the next ensureCapacity clones contents even if it is big enough, so later
         * writes go to a private copy.
         */
        public boolean copyOnWrite;
        public Object[] contents;
        public int size;

        public ArrayBasedBuilder(int i) {
            ListUtils.checkNonnegative(i, "initialCapacity");
            this.contents = new Object[i];
            this.size = 0;
        }

        public final void ensureCapacity(int i) {
            Object[] objArr = this.contents;
            if (objArr.length < i) {
                this.contents = Arrays.copyOf(objArr, Builder.expandedCapacity(objArr.length, i));
            } else if (!this.copyOnWrite) {
                return;
            } else {
                this.contents = (Object[]) objArr.clone();
            }
            // Growing and cloning both produce a fresh array, so either path clears the flag.
            this.copyOnWrite = false;
        }

        public final ArrayBasedBuilder addAllFrom(Iterable iterable) {
            if (iterable instanceof Collection) {
                Collection collection = (Collection) iterable;
                ensureCapacity(collection.size() + this.size);
                if (collection instanceof ImmutableCollection) {
                    ImmutableCollection immutableCollection = (ImmutableCollection) collection;
                    // copyIntoArray writes from index size onward and returns the new end,
                    // skipping per-element add.
                    this.size = immutableCollection.copyIntoArray(this.size, this.contents);
                    return this;
                }
            }
            // Other iterables fall through to the subclass's add, one element at a time.
            for (Object element : iterable) {
                add((E) element);
            }
            return this;
        }

        public final void addElement(Object obj) {
            // getClass throws NullPointerException, so null elements are refused before anything
            // is stored.
            obj.getClass();
            ensureCapacity(this.size + 1);
            Object[] objArr = this.contents;
            int i = this.size;
            this.size = i + 1;
            objArr[i] = obj;
        }
    }

    public static abstract class Builder<E> {
        public static int expandedCapacity(int i, int i2) {
            // A negative minimum means the requested size has already overflowed int.
            if (i2 >= 0) {
                // Grow by half plus one; if that is still short, use the smallest power of two at
                // or above the minimum. Example: old 4 with minimum 10 gives 7, then
                // highestOneBit(9) << 1 = 16.
                int i3 = i + (i >> 1) + 1;
                if (i3 < i2) {
                    i3 = Integer.highestOneBit(i2 - 1) << 1;
                }
                // Growth that overflowed is clamped to Integer.MAX_VALUE.
                if (i3 < 0) {
                    return Integer.MAX_VALUE;
                }
                return i3;
            }
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }

        public abstract Builder<E> add(E e);
    }

    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(@CheckForNull Object obj);

    @Override
    public final Object[] toArray() {
        // The empty array forces toArray's resize path, which yields an Object[] of exactly size()
        // elements.
        return toArray(EMPTY_ARRAY);
    }

    /**
     * Writes from index i and returns the index after the last element; the caller must provide
     * room.
     */
    public int copyIntoArray(int i, Object[] objArr) {
        Iterator it = unmodifiableIterator();
        while (it.hasNext()) {
            objArr[i] = it.next();
            i++;
        }
        return i;
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @CheckForNull
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    public abstract boolean isPartialView();

    @Override
    @Deprecated
    public final boolean remove(@CheckForNull Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    public ImmutableList<E> asImmutableList() {
        if (isEmpty()) {
            // reading the field makes sure ImmutableList is initialized
            ImmutableList.b ignored = ImmutableList.b;
            return RegularImmutableList.e;
        }
        // Non-empty collections are copied into a fresh array, which ImmutableList.n receives
        // together with its length.
        Object[] array = toArray();
        ImmutableList.b ignored = ImmutableList.b;
        return ImmutableList.n(array.length, array);
    }

    public abstract UnmodifiableIterator<E> unmodifiableIterator();

    @Override
    public final <T> T[] toArray(T[] tArr) {
        tArr.getClass();
        int size = size();
        if (tArr.length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return (T[]) Arrays.copyOfRange(internalArray, internalArrayStart(), internalArrayEnd(), tArr.getClass());
            }
            // Truncating to length 0 first makes the next copyOf allocate an array of the caller's
            // component type without copying old contents.
            if (tArr.length != 0) {
                tArr = Arrays.copyOf(tArr, 0);
            }
            tArr = Arrays.copyOf(tArr, size);
        } else if (tArr.length > size) {
            // A larger array gets null just past the last element, as the Collection.toArray
            // contract asks.
            tArr[size] = null;
        }
        copyIntoArray(0, tArr);
        return tArr;
    }
}
