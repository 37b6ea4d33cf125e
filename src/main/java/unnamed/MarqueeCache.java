package unnamed;

import com.google.gson.Gson;
import com.ralrenia.cache.dc.MarqueeData;
import com.ralrenia.cache.utils.GsonHolder;

/**
 * The games marquee last loaded in this process, and the parser for its stored JSON copy.
 */
public final class MarqueeCache {
    public static MarqueeData marqueeData;
    public static final Gson jsonParser = GsonHolder.getGson();

    private MarqueeCache() {
    }
}
