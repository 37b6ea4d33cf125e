/*
 * Lazily filters a source iterator: each call to a pulls elements until predicate.apply accepts
 * one and returns it, or, once the source is exhausted, sets the inherited a field to 3 and
 * returns null.
 */
package unnamed;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class FilteringIterator extends r4<Object> {
    public final Iterator iterator;
    public final rw1 predicate;

    public FilteringIterator(Iterator iterator, rw1 predicate) {
        super();
        this.iterator = iterator;
        this.predicate = predicate;
    }

    @Override
    @CheckForNull
    public final Object a() {
        // A long run of rejected elements is consumed within a single call.
        while (true) {
            Iterator it = this.iterator;
            if (it.hasNext()) {
                Object next = it.next();
                if (this.predicate.apply(next)) {
                    return next;
                }
            } else {
                // No further matching element: mark the iteration as finished
                this.a = 3;
                return null;
            }
        }
    }
}
