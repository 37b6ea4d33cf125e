/*
 * Holds a disk cache size cap fixed in the constructor, together with the provider for the cache
 * directory; neither can be changed afterwards.
 */
package unnamed;

public class DiskCacheFactory implements FileCache.Listener {
    public final long maxDiskCacheSize;
    public final Callback2 directoryProvider;

    public interface Callback2 {
    }

    public DiskCacheFactory(Callback2 directoryProvider) {
        // 250 MB
        this.maxDiskCacheSize = 262144000L;
        this.directoryProvider = directoryProvider;
    }
}
