package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrenia.cache.utils.GsonHolder;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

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
    public static final Lazy defaultClient = ListUtils.lazy(RetrofitClientFactory.INSTANCE);
    public static final LinkedHashMap retrofits = new LinkedHashMap();

    public static OkHttpClient.a createClientBuilder() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.k();
        // Up to 20 requests at once per host.
        dispatcher.l(20);
        OkHttpClient.a builder = new OkHttpClient.a();
        builder.a(new RequestInterceptor(0));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect timeout is 8 s; the other timeouts are 45 s.
        builder.d(8, timeUnit);
        long j = TIMEOUT_SECONDS;
        builder.f(j, timeUnit);
        builder.h(j, timeUnit);
        builder.c(j, timeUnit);
        builder.a = dispatcher;
        HttpConfig httpConfig = HttpConfig.INSTANCE;
        httpConfig.getClass();
        builder.e(HttpConfig.hostnameVerifier);
        try {
            // A failing SSL setup is only logged, and the client keeps the default SSL settings.
            builder.g(HttpConfig.sslSocketFactory, HttpConfig.trustManager);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        httpConfig.getClass();
        Iterator it = HttpConfig.interceptors.iterator();
        while (it.hasNext()) {
            builder.a((Interceptor) it.next());
        }
        httpConfig.getClass();
        // The disk cache is set up only when network interceptors exist, so it comes with them.
        if (!HttpConfig.networkInterceptors.isEmpty()) {
            Context context = HttpConfig.context;
            if (context != null) {
                File cacheDir = context.getCacheDir();
                Intrinsics.e(cacheDir, "HttpConfig.context.cacheDir");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                builder.k = new Cache(cacheDir, CACHE_SIZE);
                Iterator it2 = HttpConfig.networkInterceptors.iterator();
                while (it2.hasNext()) {
                    builder.b((Interceptor) it2.next());
                }
            } else {
                // Throws when HttpConfig.context was never set.
                Intrinsics.l("context");
                throw null;
            }
        }
        return builder;
    }

    public static ApiService getApiService(String str, OkHttpClient okHttpClient) {
        Intrinsics.f(str, "url");
        Intrinsics.f(okHttpClient, "client");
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
            Intrinsics.f("hostUrl ".concat(str), "logStr");
            Retrofit.b builder = new Retrofit.b();
            builder.a(str);
            builder.b = okHttpClient;
            retrofit = builder.b();
            linkedHashMap.put(str, retrofit);
        }
        Object service = retrofit.b(ApiService.class);
        Intrinsics.e(service, "getRetrofit(url, client)\u2026e(ApiService::class.java)");
        return (ApiService) service;
    }
}
