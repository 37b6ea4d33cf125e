/*
 * A list-valued multimap over a frozen map from each key to a frozen list; a lookup returns the
 * stored list itself.
 */
package unnamed;

public class DefaultMap<K, V> extends FrozenMultimap<K, V> implements ListValuedMultimap<K, V> {

    /**
     * The builder adds no members; everything comes from the parent builder.
     */
    public static final class Builder<K, V> extends FrozenMultimap.Builder<K, V> {
    }

    @Override
    public final FrozenList<V> get(K k) {
        // a key without values gives the empty list
        FrozenList list = map.get(k);
        if (list == null) {
            list = ArrayFrozenList.EMPTY;
        }
        return list;
    }

    public DefaultMap(ArrayFrozenMap backingMap, int i) {
        super(backingMap, i);
    }
}
