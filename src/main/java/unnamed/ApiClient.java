/*
 * Serves one MovieApi proxy that forwards each call to a Retrofit service built for the base url
 * ConnectionTracker reports at that moment, and rebuilds that service only when the url changes.
 */
package unnamed;

import com.ralrenia.cache.utils.GsonHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The MovieApi of the selected API line. Every accessor returns the same service; each call goes
 * to the base url selected at that moment, and fails with an error until a line is selected.
 */
public class ApiClient {
    /**
     * The proxy answers Object methods itself, so equals and hashCode work by identity and
     * toString gives "MovieApi", even when no line is selected.
     */
    private static final MovieApi api = (MovieApi) Proxy.newProxyInstance(MovieApi.class.getClassLoader(),
            new Class<?>[]{MovieApi.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "MovieApi";
                    }
                }
                // Read on every call, so a newly selected line is used from the next request on.
                String baseUrl = ConnectionTracker.getHost();
                if (baseUrl.isEmpty()) {
                    return Observable.error(new IllegalStateException("No API line selected"));
                }
                try {
                    // Unwrapping the reflection wrapper lets callers see the exception the
                    // Retrofit service threw, not InvocationTargetException.
                    return method.invoke(service(baseUrl), args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });

    private static MovieApi movieApi;
    private static String movieApiBaseUrl;
    private static OkHttpClient client;

    /**
     * Synchronized so concurrent calls never build two services at once. The OkHttpClient is built
     * once and kept across lines: base url A builds a service, A again reuses it, and B rebuilds
     * it with the same client.
     */
    private static synchronized MovieApi service(String baseUrl) {
        if (movieApi == null || !baseUrl.equals(movieApiBaseUrl)) {
            if (client == null) {
                client = RetrofitProvider.createClientBuilder().addInterceptor(new HeaderInterceptor()).build();
            }
            // Retrofit requires a base url ending in a slash, so one is added when missing.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            movieApi = retrofit.create(MovieApi.class);
            movieApiBaseUrl = baseUrl;
        }
        return movieApi;
    }

    public static MovieApi getApi() {
        return api;
    }

    public static MovieApi getInstance() {
        return api;
    }

    public static MovieApi instance() {
        return api;
    }

    public static MovieApi getService() {
        return api;
    }

    public static MovieApi getApiService() {
        return api;
    }

    public static MovieApi movieApi() {
        return api;
    }

    public static MovieApi get() {
        return api;
    }

    /**
     * The selection is made through ConnectionTracker; the proxy picks it up on its next call.
     */
    public static void setBaseUrl(String baseUrl) {
        ConnectionTracker.onBaseUrlSelected(baseUrl);
    }
}
