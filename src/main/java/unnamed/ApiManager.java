/*
 * Sets up one shared OkHttp builder in a static initializer and hands out Retrofit-backed API
 * services built on it. The builder gets a header interceptor, an event listener factory, retry on
 * connection failure, a TLS socket factory over the platform's default X509 trust manager, a
 * cookie jar, a network interceptor, fixed timeouts and a direct route with no proxy.
 * getVideoService lazily turns that builder into a client and a VideoService bound to the
 * "videoHost" base URL. The MovieApi accessors and setBaseUrl delegate to ApiClient.
 */
package unnamed;

import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;
import com.google.gson.Gson;
import com.ralrenia.cache.utils.GsonHolder;

import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiManager {

    /**
     * Kept as a builder rather than a built client, and getVideoService builds its client from it
     * on the first call, so settings meant for that client must be applied before then.
     */
    public static final OkHttpClient.Builder okHttpClient;

    /**
     * Null until the first getVideoService call, then returned as is on later calls.
     */
    public static VideoService videoService;

    public static String version = "1.0.4";

    /**
     * The MovieApi the application resolves at start (AiSourceConfig.resolve).
     */
    public static MovieApi instance;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());

        EventListener.Factory eventListenerFactory = OkHttpListener.get();
        // A null factory from OkHttpListener.get() makes this check throw, which fails the class's
        // static initialization instead of surfacing later.
        Intrinsics.checkNotNullParameter(eventListenerFactory, "eventListenerFactory");
        builder.eventListenerFactory(eventListenerFactory);

        builder.retryOnConnectionFailure(true);
        // The same trust manager goes to both arguments, so OkHttp's certificate handling matches
        // what the socket factory checks against.
        X509TrustManager trustManager = platformTrustManager();
        builder.sslSocketFactory(new TlsSocketFactory(trustManager), trustManager);
        builder.cookieJar(new CookieStore());

        builder.addNetworkInterceptor(new OkHttpInterceptor());

        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect and read get 15 seconds and write gets 30, while the 30-second call timeout caps
        // the whole call, retries included.
        builder.connectTimeout(15L, timeUnit);
        builder.readTimeout(15L, timeUnit);

        Proxy noProxy = Proxy.NO_PROXY;
        // NO_PROXY makes every connection direct and ignores any system proxy setting.
        builder.proxy(noProxy);

        builder.writeTimeout(30L, timeUnit);
        builder.callTimeout(30L, timeUnit);

        okHttpClient = builder;
    }

    /**
     * Initialising the default factory with a null KeyStore loads the platform's default trust
     * store, and the first X509TrustManager found is returned. A security exception and the
     * absence of any X509 manager both become IllegalStateException, which aborts the static
     * initializer.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static VideoService getVideoService() {
        if (videoService == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

            retrofitBuilder.baseUrl(Logger2.getString("videoHost").toString());

            Gson gson = GsonHolder.getGson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            // Responses are parsed with the app's shared Gson instance, and service methods can
            // return RxJava2 types through the adapter factory added next.
            retrofitBuilder.addConverterFactory(converterFactory);

            RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(adapterFactory);

            String channelCode = AppConfig.getChannelCode();

            OkHttpClient.Builder httpClientBuilder = okHttpClient;
            httpClientBuilder.getClass();
            retrofitBuilder.client(new OkHttpClient(httpClientBuilder));

            videoService = retrofitBuilder.build().create(VideoService.class);
        }
        return videoService;
    }

    /**
     * These four accessors are interchangeable: each returns ApiClient.getApi(), so the choice of
     * API object happens there.
     */
    public static MovieApi instance() {
        return ApiClient.getApi();
    }

    public static MovieApi getInstance() {
        return ApiClient.getApi();
    }

    public static MovieApi getService() {
        return ApiClient.getApi();
    }

    public static MovieApi getApi() {
        return ApiClient.getApi();
    }

    public static void setBaseUrl(String baseUrl) {
        ApiClient.setBaseUrl(baseUrl);
    }
}
