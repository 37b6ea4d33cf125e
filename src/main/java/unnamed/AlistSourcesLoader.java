/*
 * Supplies the lazy Alist source list by reading the display list from LineSelectCache;
 * AlistLineSelector evaluates it once, on first access.
 */
package unnamed;

import com.ralrenia.cache.cdnline.LineSelectCache;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlistSourcesLoader extends Lambda implements Function0 {
    public static final AlistSourcesLoader INSTANCE = new AlistSourcesLoader();

    public AlistSourcesLoader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List sources = LineSelectCache.INSTANCE.alistSourcesForDisplay();
        sources.size();
        return sources;
    }
}
