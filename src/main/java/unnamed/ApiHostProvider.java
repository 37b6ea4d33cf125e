package unnamed;

/**
 * The selected API base url, under the name the CDN line selector uses.
 */
public final class ApiHostProvider {

    private ApiHostProvider() {
    }

    public static String apiBaseUrl() {
        return ConnectionTracker.apiBaseUrl();
    }
}
