/*
 * Lazily fetches the delegate's value and caches it, using a volatile field with double-checked
 * locking.
 */
package unnamed;

public final class MemoizedProvider implements Provider<Object> {
    public volatile Object value;
    public final Provider delegate;

    public MemoizedProvider(Provider provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        if (this.value == null) {
            synchronized (this) {
                // Rechecked under the lock so that concurrent first callers invoke the delegate
                // only once.
                if (this.value == null) {
                    Object obj = this.delegate.get();
                    AuthHolder.checkNotNull(obj);
                    this.value = obj;
                }
            }
        }
        return this.value;
    }
}
