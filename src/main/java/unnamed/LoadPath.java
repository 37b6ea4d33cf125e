/*
 * Tries each decode path in order until one returns a resource. The constructor rejects an empty
 * path list and builds a failure message from the three class names. load borrows a list from the
 * pool and collects each path's LoadFailedException. It returns the first non-null resource, or
 * else throws a LoadFailedException that carries a copy of the collected causes. In both cases the
 * borrowed list goes back to the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath<Data, ResourceType, Transcode> {
    public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
    public final String failureMessage;
    /**
     * Pool of reusable lists that gather the decode failures of one load call.
     */
    public final ObjectPool<List<Throwable>> listPool;

    public LoadPath(Class<Data> cls, Class<ResourceType> cls2, Class<Transcode> cls3, List<DecodePath<Data, ResourceType, Transcode>> list, ResourcePools.PoolFactory poolFactory) {
        this.listPool = poolFactory;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = list;
        // For example, String, Bitmap and Drawable classes give "Failed
        // LoadPath{String->Bitmap->Drawable}".
        this.failureMessage = "Failed LoadPath{" + cls.getSimpleName() + "->" + cls2.getSimpleName() + "->" + cls3.getSimpleName() + "}";
    }

    public final Resource load(int i, int i2, Options options, com.bumptech.glide.load.data.a data, DecodeCallbacks.DecodeCallback decodeCallback) throws LoadFailedException {
        ObjectPool<List<Throwable>> objectPool = this.listPool;
        Resource resource;
        // A list taken from the pool here must be returned, and the finally block makes sure it is
        // on every exit.
        List<Throwable> acquire = objectPool.acquire();
        AuthHolder.checkNotNull(acquire);
        List<Throwable> list = acquire;
        try {
            int size = this.decodePaths.size();
            Resource resource2 = null;
            // A path that throws leaves resource2 null, so the loop moves on to the next path.
            for (int i3 = 0; i3 < size; i3++) {
                DecodePath<Data, ResourceType, Transcode> decodePath = this.decodePaths.get(i3);
                try {
                    resource2 = decodePath.decode(i, i2, options, data, decodeCallback);
                } catch (LoadFailedException e) {
                    list.add(e);
                }
                if (resource2 != null) {
                    break;
                }
            }
            if (resource2 != null) {
                resource = resource2;
                return resource;
            }
            // The causes are copied because the pooled list is released and may be reused once
            // this method returns.
            throw new LoadFailedException(this.failureMessage, new ArrayList(list));
        } finally {
            objectPool.release(list);
        }
    }

    @Override
    public final String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + "}";
    }
}
