/*
 * Base for multimaps whose lookups, equality, hash and string forms all go through the map view
 * that asMap() returns. Subclasses supply asMap, entryIterator and valueIterator, along with the
 * size, clear and get methods this class calls. The inner Values, Entries and EntrySet views hold
 * no data of their own. Each operation they perform is routed back to the enclosing multimap, so
 * they follow its current contents.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractMultiValueMap<K, V> implements Multimap<K, V> {

    /**
     * Transient view caches that stay null until something assigns them; no code in this class
     * fills them.
     */
    @CheckForNull
    public transient Collection<Map.Entry<K, V>> entries;

    @CheckForNull
    public transient Set<K> keySet;

    @CheckForNull
    public transient Collection<V> values;

    @CheckForNull
    public transient Map<K, Collection<V>> asMapCache;

    public abstract Iterator<Map.Entry<K, V>> entryIterator();

    @Override // unnamed.Multimap
    public abstract Map<K, Collection<V>> asMap();

    public abstract Iterator<V> valueIterator();

    public final boolean containsEntry(@CheckForNull Object key, @CheckForNull Object value) {
        // A key with no collection in asMap gives null, so the null check turns an absent key into
        // false instead of a NullPointerException.
        Collection<V> collection = asMap().get(key);
        return collection != null && collection.contains(value);
    }

    public boolean containsValue(@CheckForNull Object value) {
        // Scans each key's collection in turn and stops at the first one that holds the value, so
        // the cost grows with the total number of values.
        Iterator<Collection<V>> it = asMap().values().iterator();
        while (it.hasNext()) {
            if (it.next().contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Multimap)) {
            return false;
        }
        // Two multimaps are equal when their asMap views are equal, whatever their concrete
        // classes are; hashCode uses the same view, so equal multimaps hash alike.
        return asMap().equals(((Multimap) obj).asMap());
    }

    // Adds the values to the collection under the key, unless there are none.
    public final void addAllToKey(ArrayList list, String key) {
        // The String key is cast to K unchecked; erasure means the cast itself never fails here.
        if (!list.isEmpty()) {
            get((K) key).addAll(list);
        }
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override // unnamed.Multimap
    public boolean remove(@CheckForNull Object key, @CheckForNull Object value) {
        Collection<V> collection = asMap().get(key);
        // Collection.remove drops only one occurrence of the value; an absent key gives false.
        return collection != null && collection.remove(value);
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }

    /**
     * Clearing this view clears the whole enclosing multimap, and contains runs the full scan in
     * containsValue.
     */
    public final class Values extends AbstractCollection<V> {
        @Override
        public final void clear() {
            AbstractMultiValueMap.this.clear();
        }

        @Override
        public final boolean contains(@CheckForNull Object o) {
            return AbstractMultiValueMap.this.containsValue(o);
        }

        @Override
        public final Iterator<V> iterator() {
            return AbstractMultiValueMap.this.valueIterator();
        }

        @Override
        public final int size() {
            return AbstractMultiValueMap.this.size();
        }
    }

    /**
     * An entry view that also meets the Set contract by taking equals and hashCode from the
     * SetUtils helpers.
     */
    public final class EntrySet extends AbstractMultiValueMap<K, V>.Entries implements Set<Map.Entry<K, V>> {
        public EntrySet() {
            super();
        }

        @Override
        public final boolean equals(@CheckForNull Object o) {
            return SetUtils.equalsImpl(this, o);
        }

        @Override
        public final int hashCode() {
            return SetUtils.hashCodeImpl(this);
        }
    }

    /**
     * Iteration comes from the outer entryIterator; the rest of the collection behaviour is
     * inherited from MultimapEntries.
     */
    public class Entries extends MultimapEntries<K, V> {
        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            return AbstractMultiValueMap.this.entryIterator();
        }
    }
}
