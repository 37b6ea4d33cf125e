package unnamed;

/**
 * The selected API base url, under the name some screens use.
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return ConnectionTracker.getHost();
    }
}
