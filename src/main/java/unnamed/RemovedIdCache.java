/*
 * Keeps at most 20 MediaQueueItem entries by integer id, evicting the least recently used first,
 * and adds each evicted id to the owner's evictedIds.
 */
package unnamed;

import android.util.LruCache;

import com.google.android.gms.cast.MediaQueueItem;

public final class RemovedIdCache extends LruCache<Integer, MediaQueueItem> {

    public RemovedIdCache(CacheOwner holder) {
        super(20);
        this.holder = holder;
    }

    // Remembers the ids of entries evicted to make room.
    @Override
    public final void entryRemoved(boolean evicted, Integer id, MediaQueueItem item, MediaQueueItem item2) {
        // Explicit remove calls and replacements by put arrive with evicted false and are not
        // recorded.
        if (!evicted) {
            return;
        }
        CacheOwner holder = this.holder;
        Router.checkNotNull(holder.evictedIds);
        holder.evictedIds.add(id);
    }

    public final CacheOwner holder;
}
