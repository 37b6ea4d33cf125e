/*
 * Immutable set backed by two arrays: elements keeps the members for copying, iteration and size,
 * while hashTable is an open-addressed table searched only by contains. The hash code is stored at
 * construction rather than recomputed from the members. EMPTY uses zero-length arrays, which
 * contains treats as an immediate miss.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class RegularImmutableSet extends ImmutableCollection2 {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient Object[] hashTable;
    public final transient int cachedHashCode;
    public final transient int hashMask;
    public final transient int size;

    public RegularImmutableSet(int cachedHashCode, int hashMask, int size, Object[] elements, Object[] hashTable) {
        this.elements = elements;
        this.cachedHashCode = cachedHashCode;
        this.hashTable = hashTable;
        this.hashMask = hashMask;
        this.size = size;
    }

    @Override
    public final int a(Object[] destination) {
        Object[] source = this.elements;
        int count = this.size;
        System.arraycopy(source, 0, destination, 0, count);
        return count;
    }

    @Override
    public final int c() {
        return this.size;
    }

    @Override
    public final boolean contains(@CheckForNull Object object) {
        // Null is never a member, so it returns false without probing.
        if (object == null) {
            return false;
        }
        Object[] table = this.hashTable;
        if (table.length == 0) {
            return false;
        }
        // linear probing through the hash table
        int slot = UserManager.h(object.hashCode());
        while (true) {
            // Masking each step wraps the probe: with hashMask 7, a start of 9 becomes slot 1, and
            // after slot 7 the increment to 8 wraps to 0. The loop stops only on a match or a null
            // slot, so the table must keep at least one empty slot.
            slot &= this.hashMask;
            Object candidate = table[slot];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(object)) {
                return true;
            }
            ++slot;
        }
    }

    @Override
    public final int d() {
        return 0;
    }

    @Override
    public final Object[] e() {
        return this.elements;
    }

    @Override
    public final int hashCode() {
        return this.cachedHashCode;
    }

    @Override
    public final Iterator iterator() {
        return this.f().listIterator(0);
    }

    @Override
    public final ByteIterator j_3() {
        return this.f().listIterator(0);
    }

    @Override
    public final ImmutableList n() {
        // Builds the list view from elements limited to the set's size.
        return ImmutableList.j(this.size, this.elements);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
