/*
 * Glide model loader that turns a GlideUrl into an InputStream load. buildLoadData swaps the URL
 * for an equal instance already in the shared cache, or stores it there, then pairs it with an
 * HttpUrlFetcher using the timeout from the options. The Factory creates one cache and gives it to
 * every loader it builds.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class GlideUrlStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    public static final Option<Integer> TIMEOUT_OPTION;
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public GlideUrlStreamLoader(final ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(final GlideUrl glideUrl, final int width, final int height, final Options options) {
        GlideUrl url = glideUrl;
        final ModelCache<GlideUrl, GlideUrl> modelCache = this.modelCache;
        // Without a cache, the given URL is used unchanged.
        if (modelCache != null) {
            final ModelCache.ModelKey key = ModelCache.ModelKey.a(url);
            final LruCache cache = modelCache.cache;
            final Object cached = cache.get(key);
            final ArrayDeque queue = ModelCache.ModelKey.KEY_QUEUE;
            // hand the lookup key back to the shared pool
            synchronized (queue) {
                // Synchronized because KEY_QUEUE is a static deque shared by every caller.
                queue.offer(key);
            }
            final GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                // On a miss, a new key is built for the put, since the lookup key has already been
                // handed to the queue.
                cache.put(ModelCache.ModelKey.a(url), url);
            } else {
                url = cachedUrl;
            }
        }
        final int timeout = options.get(GlideUrlStreamLoader.TIMEOUT_OPTION).intValue();
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public final boolean handles(final GlideUrl glideUrl) {
        // Accepts every GlideUrl.
        return true;
    }

    static {
        TIMEOUT_OPTION = Option.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    }

    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream>
    {
        public final ModelCache<GlideUrl, GlideUrl> modelCache;

        public Factory() {
            this.modelCache = new ModelCache<>();
        }

        @Override
        public final ModelLoader<GlideUrl, InputStream> build(final Registry registry) {
            return new GlideUrlStreamLoader(this.modelCache);
        }
    }
}
