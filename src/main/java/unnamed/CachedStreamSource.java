/*
 * Returns the input stream for one key of the shared MediaDataCache. A stream already held in the
 * cache is rewound and reused; otherwise the stream is loaded. The index given to the constructor
 * is only reported back through getIndex.
 */
package unnamed;

import java.io.InputStream;

public final class CachedStreamSource extends DataSource2 {
    public final String key;
    public final int rangeStart;

    @Override
    public final InputStream openStream() {
        MediaDataCache cache = MediaDataCache.getInstance();
        String key = this.key;
        CachedInputStream stream;
        // reuse a cached stream rewound to its start, otherwise load it again
        try {
            stream = cache.streams.get(key);
            if (stream != null) {
                stream.reset();
            } else {
                stream = cache.load(key);
            }
        } catch (Exception e) {
            stream = cache.load(key);
        }
        return stream;
    }

    public CachedStreamSource(String key, int index) {
        this.key = key;
        this.rangeStart = index;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final int getIndex() {
        return this.rangeStart;
    }
}
