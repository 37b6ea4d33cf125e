/*
 * Compares two objects through one of two media3 static comparisons chosen by kind: kind 0 passes
 * CacheSpan pairs to LeastRecentlyUsedCacheEvictor, and any other kind passes BaseUrl pairs to
 * BaseUrlExclusionList. Elements of the wrong type fail with ClassCastException.
 */
package unnamed;

import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;

import java.util.Comparator;

public final class MultiComparator implements Comparator {

    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) a, (CacheSpan) b);
            default:
                return BaseUrlExclusionList.a((BaseUrl) a, (BaseUrl) b);
        }
    }
}
