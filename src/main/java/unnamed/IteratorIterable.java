/*
 * Exposes one existing iterator as a sequence; iterator() returns that same instance every time,
 * so it can be traversed only once.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorIterable implements LazySequence<Object> {
    public final Iterator iterator;

    public IteratorIterable(Iterator it) {
        this.iterator = it;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.iterator;
    }
}
