/*
 * A deprecated holder whose class initialization sets version to 0 and builds a ClientBuilder and
 * a ServiceClientBuilder, then discards both.
 */
package unnamed;

@Deprecated
public final class LegacyConfig {
    public static final int version;

    static {
        version = 0;
        new ClientBuilder();
        ApiDefinition.ClientKey clientKey = ServiceApis.CLIENT_KEY;
        new ServiceClientBuilder();
    }

    @Deprecated
    public static final class LegacyListener implements ApiDefinition.ApiOptions {
    }
}
