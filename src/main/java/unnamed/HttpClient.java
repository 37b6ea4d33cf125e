package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function2;

/**
 * One request as the callbacks see it: the full url, the headers and params that were sent, and
 * the parser that turns the response body into the text handed to DownloadListener.onSuccess.
 */
public final class HttpClient {
    public final String url;
    public final Map<String, String> headers;
    public final Map<String, Object> params;
    public final Config config;

    public HttpClient(String url, Map<String, String> headers, Map<String, Object> params, Config config) {
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.config = config;
    }

    public static final class Config {
        public final Function2<HttpClient, String, String> parser;

        public Config(Function2<HttpClient, String, String> parser) {
            this.parser = parser;
        }
    }
}
