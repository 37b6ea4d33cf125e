package unnamed;

/**
 * Builds a string from a builder's text, a value and a suffix: ("AI", "x", "!") gives "AIx!". A
 * null value is written as "null".
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String build(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendAll(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String join(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    /** The three parts one after another. */
    public static String join(String head, String body, String tail) {
        return head + body + tail;
    }
}
