/*
 * Contract for a file store keyed by CacheKey and filled through CacheWriter.
 */
package unnamed;

import java.io.File;

public interface FileCache {
    void clear();

    File getFile(CacheKey key);

    void put(CacheKey key, CacheWriter writer);

    public interface Listener {
    }
}
