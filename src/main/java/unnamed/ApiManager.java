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

/**
 * Holds one shared HTTP client builder, set up once at class load, and a VideoService that is
 * built on first use and then reused.
 */
public final class ApiManager {

    public static final HttpClientBuilder okHttpClient;

    public static VideoService videoService;

    public static String version = "1.0.4";

    static {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.addInterceptor(new HeaderInterceptor());

        EventListenerFactory eventListenerFactory = OkHttpListener.get();
        Intrinsics.checkNotNullParameter(eventListenerFactory, "eventListenerFactory");
        builder.eventListenerFactory = eventListenerFactory;

        builder.retryOnFailure = true;
        // The same trust manager goes to the socket factory and to the builder, so both check
        // certificates against the same platform trust store.
        X509TrustManager trustManager = platformTrustManager();
        builder.setSslSocketFactory(new TlsSocketFactory(trustManager), trustManager);
        builder.setCookieJar(new CookieStore());

        builder.addNetworkInterceptor(new OkHttpInterceptor());

        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.setConnectTimeout(15L, timeUnit);
        builder.setReadTimeout(15L, timeUnit);

        Proxy noProxy = Proxy.NO_PROXY;
        // A proxy other than NO_PROXY clears the proxy selector. The fixed NO_PROXY set next then
        // takes precedence over any selector.
        if (!Intrinsics.areEqual(noProxy, builder.proxy)) {
            builder.proxySelector = null;
        }
        builder.proxy = noProxy;

        // Writes and whole calls get 30 seconds, twice the 15-second connect and read limits.
        builder.setWriteTimeout(30L, timeUnit);
        builder.setCallTimeout(30L, timeUnit);

        okHttpClient = builder;
    }

    /**
     * Returns the first X509TrustManager from the default factory, initialised with a null
     * KeyStore so the system default store is used. Throws IllegalStateException on a security
     * error or when no X509 manager is present.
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

    /**
     * Built only on the first call. The base URL is read from "videoHost" at that moment, so a
     * later change to that value does not reach an existing service.
     */
    public static VideoService getVideoService() {
        if (videoService == null) {
            RetrofitBuilder retrofitBuilder = new RetrofitBuilder();

            retrofitBuilder.baseUrl(Logger2.getString("videoHost").toString());

            Gson gson = GsonHolder.getGson();
            GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
            retrofitBuilder.converterFactories.add(converterFactory);

            ResponseAdapterFactory adapterFactory = new ResponseAdapterFactory();
            retrofitBuilder.callAdapterFactories.add(adapterFactory);

            ChannelCode channelCode = AppConfig.lazyChannelCode;

            HttpClientBuilder httpClientBuilder = okHttpClient;
            // getClass() throws NullPointerException here if the shared builder is null.
            httpClientBuilder.getClass();
            retrofitBuilder.client = new OkHttpClient(httpClientBuilder);

            videoService = retrofitBuilder.build().create(VideoService.class);
        }
        return videoService;
    }
}
