/*
 * Tracks resources in use by key, holding each EngineResource only through a ResourceWeakReference
 * registered with one shared ReferenceQueue. activate stores a new entry and strips the earlier
 * entry for the same key. cleanupReference removes an entry from the map and, if it kept an inner
 * resource and was cacheable, wraps that resource in a new EngineResource and passes it to
 * listener. The map is only touched under this object's monitor, and a ReferenceCleanup task is
 * started on a dedicated single thread at construction.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResourceCache {
    /**
     * Raw map from Key to ResourceWeakReference; read and written only inside synchronized code.
     */
    public final HashMap activeResources;
    /**
     * Always false, so every ResourceWeakReference built by activate stores a null resource and
     * cleanupReference returns before calling listener.
     */
    public final boolean cacheable = false;
    public final Executor executor;
    public final ReferenceQueue<EngineResource<?>> referenceQueue;
    public EngineResource.ResourceListener listener;

    /**
     * Outlives its referent: keeps the key and, when allowed, a strong pointer to the inner
     * resource so it can be handed on after the EngineResource wrapper is collected.
     */
    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        public final Key key;
        public Resource<?> resource;
        public final boolean isCacheable;

        public ResourceWeakReference(Key key, EngineResource<?> engineResource, ReferenceQueue<? super EngineResource<?>> referenceQueue, boolean cacheable) {
            super(engineResource, referenceQueue);
            Styleable.checkNotNull(key);
            this.key = key;
            Resource resource;
            // The inner resource is kept only when the engine resource's a flag and the cacheable
            // argument are both true; otherwise resource stays null.
            if (engineResource.a && cacheable) {
                resource = engineResource.c;
                Styleable.checkNotNull(resource);
            } else {
                resource = null;
            }
            this.resource = resource;
            this.isCacheable = engineResource.a;
        }
    }

    public ActiveResourceCache() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new ResourceThreadFactory());
        this.activeResources = new HashMap<>();
        this.referenceQueue = new ReferenceQueue<>();
        this.executor = newSingleThreadExecutor;
        // The cleanup task is submitted at once and given this cache; being the only task on a
        // single-thread executor, it runs alone on that thread.
        this.executor.execute(new ReferenceCleanup(this));
    }

    public final synchronized void activate(Key key, EngineResource<?> engineResource) {
        ResourceWeakReference resourceWeakReference = new ResourceWeakReference(key, engineResource, this.referenceQueue, this.cacheable);
        // put returns the entry previously stored under the key, or null.
        ResourceWeakReference resourceWeakReference2 = (ResourceWeakReference) this.activeResources.put(key, resourceWeakReference);
        if (resourceWeakReference2 != null) {
            // The replaced entry loses its inner resource and its referent, so it can no longer
            // supply a resource to cleanupReference.
            resourceWeakReference2.resource = null;
            resourceWeakReference2.clear();
        }
    }

    public final void cleanupReference(ResourceWeakReference resourceWeakReference) {
        Resource resource;
        synchronized (this) {
            this.activeResources.remove(resourceWeakReference.key);
            // Returns while still holding the lock when nothing can be passed on; otherwise the
            // condition has already assigned resource.
            if (!resourceWeakReference.isCacheable || (resource = resourceWeakReference.resource) == null) {
                return;
            }
        }
        // The new EngineResource is built, and listener called, after leaving the synchronized
        // block, so listener code does not run while this cache's monitor is held.
        EngineResource engineResource = new EngineResource<>(resource, true, false, resourceWeakReference.key, this.listener);
        this.listener.a(resourceWeakReference.key, engineResource);
    }
}
