package unnamed;

/**
 * Length caps for logged text.
 */
public final class StringLimits {
    private StringLimits() {
    }

    /** The first max characters of text; shorter text comes back unchanged. */
    public static String truncate(int max, String text) {
        return text.length() <= max ? text : text.substring(0, max);
    }
}
