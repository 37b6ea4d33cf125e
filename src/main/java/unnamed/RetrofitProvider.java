package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrenia.cache.utils.GsonHolder;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds one shared OkHttpClient and caches Retrofit instances per base URL.
 */
public final class RetrofitProvider {
    /**
     * 100 MiB on-disk HTTP cache.
     */
    public static final long CACHE_SIZE = 104857600;
    public static final Gson GSON = GsonHolder.getGson();
    public static final long TIMEOUT_SECONDS = 45;
    public static final Lazy defaultClient = LazyKt.lazy(RetrofitClientFactory.INSTANCE);
    public static final LinkedHashMap retrofits = new LinkedHashMap();

    public static OkHttpClient.Builder createClientBuilder() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.getMaxRequestsPerHost();
        // Up to 20 requests at once per host.
        dispatcher.setMaxRequestsPerHost(20);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new RequestInterceptor(0));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect timeout is 8 s; the other timeouts are 45 s.
        builder.connectTimeout(8, timeUnit);
        long j = TIMEOUT_SECONDS;
        builder.readTimeout(j, timeUnit);
        builder.writeTimeout(j, timeUnit);
        builder.callTimeout(j, timeUnit);
        builder.dispatcher(dispatcher);
        HttpConfig httpConfig = HttpConfig.INSTANCE;
        httpConfig.getClass();
        builder.hostnameVerifier(HttpConfig.hostnameVerifier);
        try {
            // A failing SSL setup is only logged, and the client keeps the default SSL settings.
            builder.sslSocketFactory(HttpConfig.sslSocketFactory, HttpConfig.trustManager);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        httpConfig.getClass();
        Iterator it = HttpConfig.interceptors.iterator();
        while (it.hasNext()) {
            builder.addInterceptor((Interceptor) it.next());
        }
        httpConfig.getClass();
        // The disk cache is set up only when network interceptors exist, so it comes with them.
        if (!HttpConfig.networkInterceptors.isEmpty()) {
            Context context = HttpConfig.context;
            if (context != null) {
                File cacheDir = context.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "HttpConfig.context.cacheDir");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                builder.cache(new Cache(cacheDir, CACHE_SIZE));
                Iterator it2 = HttpConfig.networkInterceptors.iterator();
                while (it2.hasNext()) {
                    builder.addNetworkInterceptor((Interceptor) it2.next());
                }
            } else {
                // Throws when HttpConfig.context was never set.
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
        return builder;
    }

    public static ApiService getApiService(String str, OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter(okHttpClient, "client");
        // Empty or blank URLs share the "" key in the cache.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        LinkedHashMap linkedHashMap = retrofits;
        // Not synchronized: two callers at once may each build a Retrofit, and the last one stored
        // wins.
        Retrofit retrofit = (Retrofit) linkedHashMap.get(str);
        if (retrofit == null) {
            int logLevel = LogConfig.level;
            Intrinsics.checkNotNullParameter("hostUrl ".concat(str), "logStr");
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(str);
            builder.client(okHttpClient);
            // Answers come back on the main thread, as Retrofit does by default on Android.
            builder.callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command));
            retrofit = builder.build();
            linkedHashMap.put(str, retrofit);
        }
        Object service = retrofit.create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "getRetrofit(url, client)\u2026e(ApiService::class.java)");
        return (ApiService) service;
    }
}
