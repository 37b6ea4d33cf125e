/*
 * Map from int keys to objects, stored as two parallel arrays kept sorted by key and searched by
 * binary search. Only the first size slots are in use. A slot whose value is the DELETED sentinel
 * counts as absent, and put can reuse it. append is the fast path for keys above the current
 * maximum and falls back to put otherwise. Both methods grow the arrays to a capacity derived from
 * a power of two.
 */
package unnamed;

public final class IntSparseMap<E> implements Cloneable {
    public static final Object DELETED = new Object();
    public int[] keys;
    public int size;
    public Object[] values;

    /**
     * The loop finds the smallest (1<<i)-12 that is at least 40, which is 52 at i=6, and divides
     * it by 4, giving an initial capacity of 13.
     */
    public IntSparseMap() {
        int i = 4;
        int i1;
        while (true) {
            i1 = 40;
            if (i >= 32) {
                break;
            }
            i1 = (1 << i) - 12;
            if (40 <= i1) {
                break;
            }
            i++;
        }
        i1 /= 4;
        this.keys = new int[i1];
        this.values = new Object[i1];
    }

    public final void append(int i, E e) {
        int i2;
        int i3 = this.size;
        if (i3 != 0) {
            // A key that is not above the current last key would break the sort order, so it goes
            // through put's search and shift instead.
            if (i <= this.keys[i3 - 1]) {
                put(i, e);
                return;
            }
        }
        if (i3 >= this.keys.length) {
            // New capacity is the smallest (1<<k)-12 that is at least (size+1)*4, divided by 4;
            // e.g. a full map of 13 needs 56, k=7 gives 116, so the capacity becomes 29.
            i2 = (i3 + 1) * 4;
            for (int i4 = 4; i4 < 32; i4++) {
                int i6 = (1 << i4) - 12;
                if (i2 <= i6) {
                    i2 = i6;
                    break;
                }
            }
            int i5 = i2 / 4;
            int[] iArr = new int[i5];
            Object[] objArr = new Object[i5];
            int[] iArr2 = this.keys;
            System.arraycopy(iArr2, 0, iArr, 0, iArr2.length);
            Object[] objArr2 = this.values;
            System.arraycopy(objArr2, 0, objArr, 0, objArr2.length);
            this.keys = iArr;
            this.values = objArr;
        }
        this.keys[i3] = i;
        this.values[i3] = e;
        this.size = i3 + 1;
    }

    public final void put(int i, E e) {
        // A negative result is read as the complement of the insertion point, which the ^= -1
        // below turns back into an index.
        int binarySearchInt = Router.binarySearchInt(this.size, i, this.keys);
        // An existing key has its value overwritten in place, with no shifting and no change to
        // size.
        if (binarySearchInt >= 0) {
            this.values[binarySearchInt] = e;
            return;
        }
        binarySearchInt ^= -1;
        int i3 = this.size;
        // If the slot at the insertion point holds DELETED, it is reused without shifting; sort
        // order still holds because the new key belongs exactly at that index.
        if (binarySearchInt < i3) {
            Object[] objArr = this.values;
            if (objArr[binarySearchInt] == DELETED) {
                this.keys[binarySearchInt] = i;
                objArr[binarySearchInt] = e;
                return;
            }
        }
        if (i3 >= this.keys.length) {
            int i4 = (i3 + 1) * 4;
            for (int i2 = 4; i2 < 32; i2++) {
                int i5 = (1 << i2) - 12;
                if (i4 <= i5) {
                    i4 = i5;
                    break;
                }
            }
            i4 /= 4;
            int[] iArr = new int[i4];
            Object[] objArr2 = new Object[i4];
            int[] iArr2 = this.keys;
            System.arraycopy(iArr2, 0, iArr, 0, iArr2.length);
            Object[] objArr3 = this.values;
            System.arraycopy(objArr3, 0, objArr2, 0, objArr3.length);
            this.keys = iArr;
            this.values = objArr2;
        }
        // Entries from the insertion point onward move one place right to open a gap; e.g. keys
        // [2,5,9] with 7 inserted: the search gives ~2, 9 moves to index 3, and 7 goes into index
        // 2.
        i3 = this.size - binarySearchInt;
        if (i3 != 0) {
            int[] iArr3 = this.keys;
            int i2 = binarySearchInt + 1;
            System.arraycopy(iArr3, binarySearchInt, iArr3, i2, i3);
            Object[] objArr4 = this.values;
            System.arraycopy(objArr4, binarySearchInt, objArr4, i2, this.size - binarySearchInt);
        }
        this.keys[binarySearchInt] = i;
        this.values[binarySearchInt] = e;
        this.size++;
    }

    @Override
    public final String toString() {
        int i = this.size;
        if (i <= 0) {
            return "{}";
        }
        // 28 characters per entry is only an initial buffer guess; the builder grows past it if
        // needed.
        StringBuilder stringBuilder = new StringBuilder(i * 28);
        stringBuilder.append('{');
        for (int i2 = 0; i2 < this.size; i2++) {
            if (i2 > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(this.keys[i2]);
            stringBuilder.append('=');
            Object obj = this.values[i2];
            // A value that is the map itself is printed as a placeholder, since appending it would
            // call this toString again without end.
            if (obj != this) {
                stringBuilder.append(obj);
            } else {
                stringBuilder.append("(this Map)");
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public final IntSparseMap<E> clone() {
        try {
            // Both arrays are cloned, so the copy and the original no longer share storage, though
            // the value objects themselves are shared.
            IntSparseMap<E> intSparseMap = (IntSparseMap) super.clone();
            intSparseMap.keys = (int[]) this.keys.clone();
            intSparseMap.values = (Object[]) this.values.clone();
            return intSparseMap;
        } catch (CloneNotSupportedException e) {
            // This cannot be reached, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * The given default is returned when the key is missing or its slot holds DELETED.
     */
    public final Object get(int i, Integer integer) {
        int binarySearchInt = Router.binarySearchInt(this.size, i, this.keys);
        if (binarySearchInt >= 0) {
            Object value = this.values[binarySearchInt];
            if (value != DELETED) {
                return value;
            }
        }
        return integer;
    }
}
