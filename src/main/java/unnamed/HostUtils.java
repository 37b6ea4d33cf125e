package unnamed;

import com.ralrenia.cache.cdnline.LineSelectSettings;

/**
 * Where an Alist source's line list is fetched from. A source is a host (with an optional port),
 * whose list is at LIST_PATH over https, or a full http(s) url of the list; the "gitee" source is
 * the fallback list url from the manifest settings.
 */
public final class HostUtils {
    public static final String LIST_PATH = "/d/lines.txt";

    private HostUtils() {
    }

    /** "" for the "gitee" source when no fallback url is configured. */
    public static String buildProbeUrl(String source) {
        String s = source.trim();
        if ("gitee".equals(s)) {
            return LineSelectSettings.get(LineSelectSettings.GITEE_SOURCE_URL);
        }
        if (s.startsWith("http://") || s.startsWith("https://")) {
            return s;
        }
        return "https://" + s + LIST_PATH;
    }
}
