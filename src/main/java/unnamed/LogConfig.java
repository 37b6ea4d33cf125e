package unnamed;

/**
 * DEFAULT_VALUE is always 0; loading this class also initializes ConfigEntries.
 */
public final class LogConfig {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // reading the field makes sure ConfigEntries is initialized
        ConfigEntry entry = ConfigEntries.DEFAULT;
    }
}
