/*
 * Single shared map of named entries, created lazily by class initialization the first time Holder
 * is used.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ThreadSafeRegistry {
	public final ConcurrentHashMap<String, RegistryEntry> registry = new ConcurrentHashMap<>();


	public static final class Holder {
		public static final ThreadSafeRegistry INSTANCE = new ThreadSafeRegistry();
	}
}
