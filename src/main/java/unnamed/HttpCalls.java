package unnamed;

import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain GET calls on the shared default client, for probes that read the response themselves.
 */
public final class HttpCalls {

    private HttpCalls() {
    }

    public static Call newCall(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return ((OkHttpClient) RetrofitProvider.defaultClient.getValue()).newCall(builder.build());
    }
}
