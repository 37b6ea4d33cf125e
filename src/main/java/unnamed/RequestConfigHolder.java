/*
 * Request type that carries a single RequestConfig, fixed at construction.
 */
package unnamed;

public final class RequestConfigHolder extends RequestBase {

    public final RequestConfig config;

    public RequestConfigHolder(RequestConfig config) {
        super();
        this.config = config;
    }
}
