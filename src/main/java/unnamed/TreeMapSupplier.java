package unnamed;

import java.util.TreeMap;

/**
 * Hands out a fresh, empty TreeMap on each call, so callers never share a map.
 */
public final class TreeMapSupplier implements yo1<Object> {
    @Override
    public final Object g() {
        return new TreeMap();
    }
}
