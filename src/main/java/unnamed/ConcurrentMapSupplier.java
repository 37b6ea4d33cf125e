/*
 * Supplier whose g returns a new, empty ConcurrentHashMap on every call.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapSupplier implements yo1<Object> {
    @Override
    public final Object g() {
        return new ConcurrentHashMap<>();
    }
}
