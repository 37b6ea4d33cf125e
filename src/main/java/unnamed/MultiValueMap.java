/*
 * Multimap whose get returns the values stored for a key as a List.
 */
package unnamed;

import java.util.List;

public interface MultiValueMap<K, V> extends Multimap<K, V> {
    public abstract List<V> get(K key);
}
