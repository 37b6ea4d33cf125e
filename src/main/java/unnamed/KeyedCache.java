/*
 * Cache of CacheEntry values, stored and looked up by string key.
 */
package unnamed;

/**
 * 键值缓存
 */
public interface KeyedCache {
	/**
	 * 释放缓存
	 */
	void release();

	/**
	 * 获取缓存条目
	 */
	CacheEntry getEntry(String key);


	void putEntry(String key, CacheEntry entry);
}
