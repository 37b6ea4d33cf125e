/*
 * Immutable key/value pair that is also Serializable; both values are fixed at construction.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableEntry<K, V> extends BaseMapEntry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public SerializableEntry(K k, V v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public final K getKey() {
        return this.key;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V v) {
        // Any attempt to change the value throws, which keeps the entry read-only.
        throw new UnsupportedOperationException();
    }
}
