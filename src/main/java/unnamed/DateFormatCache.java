package unnamed;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Date formats by pattern, one set per thread, since SimpleDateFormat is not thread-safe: callers
 * take a pattern's format from the map and put one in the first time.
 */
public final class DateFormatCache {
    private DateFormatCache() {
    }

    public static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS = ThreadLocal.withInitial(HashMap::new);
}
