/*
 * Iterates a MapBase's entries by index, wrapping each position in a new IndexedEntry bound to
 * that map.
 */
package unnamed;

import java.util.Map;

public final class EntryIterator extends MapBase<Object, Object>.IndexIterator<Map.Entry<Object, Object>> {
    public final MapBase map;

    public EntryIterator(final MapBase map) {
        map.super();
        this.map = map;
    }

    @Override
    public final Object itemAt(final int i) {
        return map.new IndexedEntry(i);
    }
}
