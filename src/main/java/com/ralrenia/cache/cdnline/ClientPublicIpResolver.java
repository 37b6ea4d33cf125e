/*
 * Looks up the device's public IP from a configured URL on a single-thread background executor.
 * The last valid answer is kept in a volatile field and in PrefsStore. getCached reads memory
 * first and falls back to the stored value, copying it into memory. refreshAsync lets only one
 * fetch be pending at a time, and fetchAndCache overwrites both caches only when the trimmed
 * response body passes looksLikeIp.
 */
package com.ralrenia.cache.cdnline;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.HttpCalls;
import unnamed.LogConfig;
import unnamed.PrefsStore;
import unnamed.ProbeThreadFactory;
import unnamed.StringUtils;
import unnamed.StringUtils2;

/**
 * 公网 IP 兜底：异步请求公网 IP 地址（清单 meta-data public_ip_url）并缓存到内存与本地存储。
 */
public final class ClientPublicIpResolver {
    private static final String TAG = "ClientPublicIp";

    private static final String SP_KEY = "client_public_ip_v1";


    /**
     * Volatile so that a value written by the worker thread is visible to getCached callers on
     * other threads.
     */
    private static volatile String memoryCache;

    public static final ClientPublicIpResolver INSTANCE = new ClientPublicIpResolver();

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ProbeThreadFactory(1));

    /**
     * Daemon thread, so a pending lookup does not keep the JVM alive.
     */
    public static Thread createWorkerThread(Runnable r) {
        Thread t = new Thread(r, "client-public-ip");
        t.setDaemon(true);
        return t;
    }

    /**
     * True while a fetch is queued or running; it is reset in a finally block so a failed fetch
     * does not block later refreshes.
     */
    private static final AtomicBoolean refreshing = new AtomicBoolean(false);

    private ClientPublicIpResolver() {}

    public static String getCached() {
        String mem = memoryCache;
        if (mem != null && !StringUtils.isBlank(mem)) {
            return mem;
        }
        // A null from the store becomes an empty string, so this method never returns null.
        String disk = PrefsStore.getInstance().getString(SP_KEY, "");
        String ip = disk != null ? disk : "";
        if (!StringUtils.isBlank(ip)) {
            memoryCache = ip;
            return ip;
        }
        // A blank stored value is returned as it is, so callers get empty or whitespace text when
        // no address is known.
        return ip;
    }

    /** 异步刷新，不阻塞调用线程 */
    public static void refreshAsync() {
        // Only the caller that flips false to true schedules work; calls made while a fetch is
        // pending return at once.
        if (!refreshing.compareAndSet(false, true)) {
            return;
        }
        executor.execute(
                () -> {
                    try {
                        INSTANCE.fetchAndCache();
                    } finally {
                        refreshing.set(false);
                    }
                });
    }

    private void fetchAndCache() {
        String url = LineSelectSettings.get(LineSelectSettings.PUBLIC_IP_URL);
        if (StringUtils.isBlank(url)) {
            return;
        }
        // try-with-resources closes the response on every path, including the early returns below.
        try (Response resp = HttpCalls.newCall(url, null).execute()) {
            if (!resp.isSuccessful()) {
                return;
            }
            String body = null;
            ResponseBody b = resp.body();
            if (b != null) {
                String raw = b.string();
                if (raw != null) {
                    body = StringUtils2.trim(raw).toString();
                }
            }
            String ip = body != null ? body : "";
            // A blank or invalid body, like any exception caught below, leaves both caches holding
            // the earlier address.
            if (StringUtils.isBlank(ip) || !looksLikeIp(ip)) {
                return;
            }
            memoryCache = ip;
            PrefsStore.getInstance().putString(SP_KEY, ip, false);
            int i = LogConfig.level;
        } catch (Exception e) {
            int i = LogConfig.level;
            e.getMessage();
        }
    }

    private boolean looksLikeIp(String ip) {
        if (StringUtils2.contains(ip, ':')) {
            return true;
        }
        List<String> parts = StringUtils2.split(ip, new char[]{'.'});
        if (parts.size() != 4) {
            return false;
        }
        for (String p : parts) {
            IntProgression intRange = new IntRange(0, 255);
            boolean fRangeContains = false;
            Integer n = StringsKt.toIntOrNull(p);
            if (n != null) {
                int n2 = n;
                if (n2 >= 0 && n2 <= intRange.getLast()) {
                    fRangeContains = true;
                }
            }
            if (!fRangeContains) {
                return false;
            }
        }
        return true;
    }

}
