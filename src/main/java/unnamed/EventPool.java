package unnamed;

import java.util.ArrayDeque;

public final class EventPool extends LruCacheStore {
	// Puts the key object back into the shared queue
	@Override
	public void recycle(Object bean, Object cause) {
		ModelKeyCache.PooledKey model = (ModelKeyCache.PooledKey) bean;
		ArrayDeque entries = ((ModelKeyCache.PooledKey) null).queue;
		synchronized (entries) {
			entries.offer(model);
		}
	}
	public EventPool() {
		super(500L);
	}
}
