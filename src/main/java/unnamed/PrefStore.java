package unnamed;

/**
 * The app's general preferences under the name some callers use; every call goes to PrefsStore.
 */
public final class PrefStore {
    private static final PrefStore INSTANCE = new PrefStore();

    private PrefStore() {
    }

    public static PrefsStore getInstance() {
        return PrefsStore.getInstance();
    }

    public static PrefStore put(String key, Object value, boolean sync) {
        PrefsStore.getInstance().put(key, value, sync);
        return INSTANCE;
    }

    public PrefStore andPut(String key, Object value, boolean sync) {
        return put(key, value, sync);
    }
}
