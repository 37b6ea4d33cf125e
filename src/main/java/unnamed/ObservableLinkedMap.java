/*
 * Keeps entries in insertion order in a doubly linked list of Node objects. Every lookup is a
 * linear scan from head. Each call to iterator() registers a new AscendingIterator in listeners,
 * and remove() notifies every registered listener before unlinking a node. equals, hashCode and
 * toString are all built on that iterator.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * LinkedHashMap-like collection that can be changed while it is being iterated:
 * put only appends a new node, and remove tells every live iterator about the removed node
 * so it can step past it, without a concurrent modification mechanism.
 */
public class ObservableLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * The keys are weak, so an iterator the caller drops can be collected without being
     * unregistered.
     */
    public final WeakHashMap<NodeListener<K, V>, Boolean> listeners = new WeakHashMap<>();


    /**
     * head and tail are both null exactly when the map is empty.
     */
    @Nullable public Node<K, V> head, tail;
    public int size = 0;

    /**
     * Unlike Map.put, an existing key keeps its old value. For example, put("a",1) then put("a",2)
     * returns 1, and the value stays 1. A new key is appended at tail and the call returns null.
     */
    public V put(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }
        node = new Node<>(key, value);
        // No listener is notified of an append. Iterators created earlier stop at the tail they
        // captured.
        size++;
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
            node.prev = tail;
        }
        tail = node;
        return null;
    }

    @Override public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ObservableLinkedMap)) {
            return false;
        }
        @SuppressWarnings("unchecked") ObservableLinkedMap<K, V> that = (ObservableLinkedMap<K, V>) obj;
        // Maps of different sizes are rejected before any entry is compared.
        if (this.size != that.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> thiz = this.iterator();
        Iterator<Map.Entry<K, V>> thats = that.iterator();
        while (thiz.hasNext() && thats.hasNext()) {
            Map.Entry<K, V> thth = thiz.next();
            Object thts = thats.next();
            // Entries are compared pairwise in iteration order, so the same pairs in a different
            // order are not equal.
            if (
                    (thth == null && thts != null) ||
                            (thth != null && !thth.equals(thts))
            ) {
                return false;
            }
        }
        return !thiz.hasNext() && !thats.hasNext();
    }

    /**
     * Compares with the stored key's equals(). A node holding a null key makes any scan that
     * reaches it throw NullPointerException. Returns null when no key matches.
     */
    @Nullable public Node<K, V> findNode(K key) {
        Node<K, V> node = head;
        while (node != null) {
            if (node.key.equals(key)) {
                break;
            }
            node = node.next;
        }
        return node;
    }

    public V remove(K key) {
        final Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        size--;
        // Listeners are told before the unlink, while the node's prev and next links still point
        // into the list. This lets each iterator step past the node.
        if (!listeners.isEmpty()) {
            for (NodeListener<K, V> listener : listeners.keySet()) {
                listener.onRemove(node);
            }
        }
        // Removing the first or last node moves head or tail to the neighbour.
        Node<K, V> np = node.prev, nn = node.next;
        if (np != null) {
            np.next = nn;
        } else {
            this.head = nn;
        }
        if (node.next != null) {
            node.next.prev = np;
        } else {
            this.tail = np;
        }
        // Clearing the links detaches the node, so a held reference no longer reaches the list.
        node.next = node.prev = null;
        return node.value;
    }

    /**
     * A sum of entry hashes, so any two maps that equals() accepts get the same value.
     */
    @Override public final int hashCode() {
        Iterator<Map.Entry<K, V>> iterator = iterator();
        int h = 0;
        while (iterator.hasNext()) {
            h += iterator.next().hashCode();
        }
        return h;
    }

    @Override public final Iterator<Map.Entry<K, V>> iterator() {
        final AscendingIterator<K, V> keVAscendingIterator = new AscendingIterator<>(head, tail);
        listeners.put(keVAscendingIterator, false);
        return keVAscendingIterator;
    }

    /**
     * Produces, for example, "[a=1, b=2]".
     */
    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            sb.append(entry.toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }

    /**
     * Walks from cursor up to and including end. The subclass decides the direction through
     * stepForward and stepBack. end is fixed at construction, so nodes appended later are not
     * visited.
     */
    public abstract static class BaseIterator<K, V> extends NodeListener<K, V> implements Iterator<Map.Entry<K, V>> {

        @Nullable public Node<K, V> end;

        public BaseIterator(@Nullable Node<K, V> head, @Nullable Node<K, V> tail) {
            this.end = tail;
            cursor = head;
        }

        @Nullable public Node<K, V> cursor;

        public abstract Node<K, V> stepForward(Node<K, V> node);
        public abstract Node<K, V> stepBack(Node<K, V> node);

        /**
         * Keeps the iterator valid when a node is removed. If the removed node is both cursor and
         * end, the iteration is over. A removed end moves back one step. A removed cursor moves
         * forward. For example, with a,b,c, cursor b and end c: removing b moves cursor to c,
         * while removing c sets end to b, so b is the last node returned.
         */
        @Override public final void onRemove(final Node<K, V> toRemove) {
            if (end == toRemove) {
                if (toRemove == cursor) {
                    cursor = end = null;
                }
            }
            // end is adjusted before cursor, so the cursor check below compares against the
            // updated end.
            if (end == toRemove) {
                end = stepBack(end);
            }
            if (cursor == toRemove) {
                cursor = cursor != end && end != null ? stepForward(cursor) : null;
            }
        }

        @Override public final boolean hasNext() {
            return cursor != null;
        }

        /**
         * Call only after hasNext() is true. Returning end clears cursor, which ends the
         * iteration.
         */
        @Override public final Map.Entry<K, V> next() {
            final Node<K, V> current = this.cursor;
            cursor = current != end && end != null ? stepForward(current) : null;
            return current;
        }
    }

    /**
     * Follows next links, from the first constructor argument toward the second.
     */
    public static final class AscendingIterator<K, V> extends BaseIterator<K, V> {
        public AscendingIterator(Node<K, V> head, @Nullable Node<K, V> tail) {
            super(head, tail);
        }

        @Override public final Node<K, V> stepForward(Node<K, V> node) {
            return node.next;
        }

        @Override public final Node<K, V> stepBack(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Starts at the first constructor argument and follows prev links toward the second. A full
     * reverse walk therefore needs the tail passed first and the head second.
     */
    public static final class DescendingIterator<K, V> extends BaseIterator<K, V> {
        public DescendingIterator(@Nullable Node<K, V> head, Node<K, V> tail) {
            super(head, tail);
        }

        @Override public final Node<K, V> stepForward(Node<K, V> node) {
            return node.prev;
        }

        @Override public final Node<K, V> stepBack(Node<K, V> node) {
            return node.next;
        }
    }

    public abstract static class NodeListener<K, V> {
        public abstract void onRemove(Node<K, V> node);
    }

    /**
     * Each node is also the entry handed out by iterators. Key and value cannot change, and
     * setValue always throws.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {

        @Nullable public Node<K, V> prev, next;

        public final K key;
        public final V value;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Only another Node can be equal, and both key and value must be non-null here.
         */
        @Override public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Node)) {
                return false;
            }
            //noinspection unchecked
            final Node<K, V> that = (Node<K, V>) obj;
            return this.key.equals(that.key) && this.value.equals(that.value);
        }

        @Override public final K getKey() {
            return key;
        }

        @Override public final V getValue() {
            return value;
        }

        /**
         * Uses the same key-XOR-value formula as Map.Entry, which keeps it consistent with equals.
         */
        @Override public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override public final V setValue(V object) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override public final String toString() {
            return key + "=" + value;
        }
    }

    /**
     * An inner iterator that reads the live head and next links instead of a fixed end, so nodes
     * appended during the walk are visited. It hears about removals only if it is added to
     * listeners. started is true until the first node is returned.
     */
    public final class ForwardIterator extends NodeListener<K, V> implements Iterator<Map.Entry<K, V>> {

        @Nullable public Node<K, V> current;
        public boolean started = true;

        @Override public final void onRemove(Node<K, V> node) {
            if (node == current) {
                // Runs before the unlink, so current.prev is still valid. For example, with a,b,c
                // and current b, removing b sets current to a, and next() then returns c. Removing
                // head a resets started, so next() returns the new head b.
                started = (current = current.prev) == null;
            }
        }

        @Override public final boolean hasNext() {
            return started ? (head != null) : (current != null && current.next != null);
        }

        @Override public final Map.Entry<K, V> next() {
            final Node<K, V> value;
            if (started) {
                value = head;
                started = false;
            } else {
                value = current != null ? current.next : null;
            }
            return current = value;
        }
    }
}
