/*
 * Combines a list of predicates into one that accepts a value only when every component accepts
 * it. The components run in list order and evaluation stops at the first rejection. Equality and
 * hash code come from the component list, and toString renders the components comma-separated
 * inside a Predicates.and( ... ) wrapper.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import javax.annotation.CheckForNull;

public final class AndPredicate<T> implements PredicateFn<T>, Serializable {
    public final List<? extends PredicateFn<? super T>> components;

    public AndPredicate(List list) {
        this.components = list;
    }

    public AndPredicate() {
        throw null;
    }

    @Override
    public final boolean apply(T t) {
        // An empty list makes apply return true, and components after the first false result are
        // never called.
        for (int i = 0; i < this.components.size(); i++) {
            if (!((PredicateFn) this.components.get(i)).apply(t)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof AndPredicate) {
            // Two instances are equal only when their lists are equal, so component order matters.
            return this.components.equals(((AndPredicate) obj).components);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.components.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Predicates.and(");
        Iterator it = this.components.iterator();
        boolean first = true;
        while (it.hasNext()) {
            Object component = it.next();
            if (!first) {
                stringBuilder.append(',');
            }
            stringBuilder.append(component);
            first = false;
        }
        return stringBuilder.append(')').toString();
    }
}
