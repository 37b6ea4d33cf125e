/*
 * Read-only hash map whose entries lie flat in one array as key, value, key, value, with a
 * separate open-addressing table of key positions. The table may be a byte[], short[] or int[],
 * and get checks its type to know how to read a slot. A one-entry map compares its single key
 * directly, and the shared EMPTY map has no table, so any lookup on it gives null.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class HashedImmutableMap extends ImmutableMapBase
{
    public static final HashedImmutableMap EMPTY;
    /**
     * Returned by size; when it is 1, get skips the table entirely.
     */
    public final transient int entryCount;
    /**
     * Each key sits at an even index with its value right after it, which is why get reads
     * keyIndex ^ 1; a key at 4 has its value at 5.
     */
    public final transient Object[] keysAndValues;
    /**
     * Null for EMPTY; otherwise its length must be a power of two so the length - 1 mask reaches
     * every slot.
     */
    @CheckForNull
    public final transient Object table;
    
    @CheckForNull
    @Override
    public final Object get(@CheckForNull final Object o) {
        Object value;
        found: {
            notFound: {
                // A null key is never probed and gives null.
                if (o != null) {
                    final Object[] keysAndValues = this.keysAndValues;
                    if (this.entryCount == 1) {
                        final Object firstKey = keysAndValues[0];
                        // getClass only forces a NullPointerException if the stored key or value
                        // is null; its result is unused.
                        firstKey.getClass();
                        if (firstKey.equals(o)) {
                            value = keysAndValues[1];
                            value.getClass();
                            break found;
                        }
                    }
                    else {
                        final Object table = this.table;
                        if (table != null) {
                            // The table holds key positions in keysAndValues; empty slots hold all ones.
                            if (table instanceof byte[]) {
                                final byte[] array = (byte[])table;
                                final int mask = array.length - 1;
                                // Probing starts at the smeared hash and steps one slot at a time,
                                // wrapping through the mask; 8 slots and a smeared hash of 13
                                // visit slots 5, 6, 7, 0. Only an empty slot ends a miss, so the
                                // table needs at least one.
                                int index = UserManager.smear(o.hashCode());
                                while (true) {
                                    index &= mask;
                                    // & 0xFF reads the byte as 0 to 255, leaving 255 as the empty
                                    // marker.
                                    final int keyIndex = array[index] & 0xFF;
                                    if (keyIndex == 255) {
                                        break notFound;
                                    }
                                    if (o.equals(keysAndValues[keyIndex])) {
                                        value = keysAndValues[keyIndex ^ 1];
                                        break found;
                                    }
                                    index++;
                                }
                            }
                            if (table instanceof short[]) {
                                final short[] array = (short[])table;
                                final int mask = array.length - 1;
                                int index = UserManager.smear(o.hashCode());
                                while (true) {
                                    index &= mask;
                                    // The char cast reads the short as 0 to 65535, with 0xFFFF as
                                    // the empty marker.
                                    final char keyIndex = (char)array[index];
                                    if (keyIndex == '\uffff') {
                                        break notFound;
                                    }
                                    if (o.equals(keysAndValues[keyIndex])) {
                                        value = keysAndValues[keyIndex ^ 1];
                                        break found;
                                    }
                                    index++;
                                }
                            }
                            // Any table that is neither byte[] nor short[] is taken to be int[],
                            // where -1 marks an empty slot.
                            final int[] array = (int[])table;
                            final int mask = array.length - 1;
                            int index = UserManager.smear(o.hashCode());
                            while (true) {
                                index &= mask;
                                final int keyIndex = array[index];
                                if (keyIndex == -1) {
                                    break;
                                }
                                if (o.equals(keysAndValues[keyIndex])) {
                                    value = keysAndValues[keyIndex ^ 1];
                                    break found;
                                }
                                index++;
                            }
                        }
                    }
                }
            }
            value = null;
        }
        if (value == null) {
            return null;
        }
        return value;
    }
    
    @Override
    public final int size() {
        return this.entryCount;
    }
    
    public HashedImmutableMap(final int entryCount, @CheckForNull final Object table, final Object[] keysAndValues) {
        super();
        this.table = table;
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }
    
    static {
        EMPTY = new HashedImmutableMap(0, null, new Object[0]);
    }
}
