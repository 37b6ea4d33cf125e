/*
 * Contract for a cache holding DownloadMovie entries under Long keys, with lock and unlock
 * operations alongside its lookups and updates.
 */
package unnamed;

import com.ralrenia.cache.bean.DownloadMovie;

public interface LockableCache<K, T> {
    void put(Long grade, DownloadMovie name);

    void removeAt(int position);

    void replace(Long highQuality, DownloadMovie url);

    Object load(Long resolution);

    T get(K key);

    void lock();

    void unlock();
}
