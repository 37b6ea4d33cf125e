package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For the AI client: a request carrying a "host" header other than its url's host is sent to that
 * address, and the url's own host name goes in the Host header, so a resolved AI address serves
 * the AI domain.
 */
public final class AppInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String address = request.header("host");
        HttpUrl url = request.url();
        if (address == null || address.isEmpty() || address.equalsIgnoreCase(url.host())) {
            return chain.proceed(request);
        }
        Request routed = request.newBuilder()
                .url(url.newBuilder().host(address).build())
                .header("Host", url.host())
                .build();
        return chain.proceed(routed);
    }
}
