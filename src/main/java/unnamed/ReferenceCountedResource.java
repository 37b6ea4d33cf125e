/*
 * Pooled wrapper that delegates to an inner Resource and defers recycling while locked. While
 * locked, recycle only records the request; unlock then performs the deferred recycle.
 */
package unnamed;

public final class ReferenceCountedResource<Z> implements Resource<Z>, ResourcePools.Pooled {
    /**
     * The pool is created with 20 and a factory that makes empty wrappers; the resource field must
     * be set before the getters are used.
     */
    public static final ResourcePools.PoolFactory POOL = ResourcePools.threadSafe(20, new ResourcePools.Factory() {
                @Override
                public final Object create() {
                    return new ReferenceCountedResource<>();
                }
            });
   public final StateChecker.Default stateVerifier = new StateChecker.Default();

    public boolean isRecycled;
    public boolean isLocked;
    public Resource<Z> resource;

    @Override
    public Class<Z> getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    public Z get() {
        return this.resource.get();
    }

    @Override
    public int getSize() {
        return this.resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        this.stateVerifier.throwIfRecycled();
        this.isRecycled = true;
        // When unlocked, this recycles the inner resource, drops the reference and returns the
        // wrapper to the pool.
        if (!this.isLocked) {
            this.resource.recycle();
            this.resource = null;
            POOL.release(this);
        }
    }

    @Override
    public final StateChecker.Default getVerifier() {
        return this.stateVerifier;
    }

    /**
     * Throws if the wrapper is not locked, and carries out any recycle requested while it was
     * locked.
     */
    public final synchronized void unlock() {
        this.stateVerifier.throwIfRecycled();
        if (!this.isLocked) {
            throw new IllegalStateException("Already unlocked".toString());
        }
        this.isLocked = false;
        if (this.isRecycled) {
            this.recycle();
        }
    }
}
