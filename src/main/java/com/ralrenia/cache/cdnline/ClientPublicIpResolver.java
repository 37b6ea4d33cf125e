package com.ralrenia.cache.cdnline;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DefaultRequestParams;
import unnamed.HttpHelper;
import unnamed.HttpResponse;
import unnamed.HttpResponseBody;
import unnamed.IntProgressionBase;
import unnamed.IntRange;
import unnamed.LogConfig;
import unnamed.PrefsStore;
import unnamed.StringNumbers;
import unnamed.StringUtils;
import unnamed.StringUtils2;

/**
 * 公网 IP 兜底：异步请求 ipify 并缓存到内存与本地存储。
 */
public final class ClientPublicIpResolver {
    private static final String TAG = "ClientPublicIp";

    private static final String SP_KEY = "client_public_ip_v1";

    private static final String IPIFY_URL = "https://api.ipify.org?format=text";

    private static volatile String memoryCache;

    public static final ClientPublicIpResolver INSTANCE = new ClientPublicIpResolver();

    private static final ExecutorService executor =
            Executors.newSingleThreadExecutor(
                    r -> {
                        Thread t = new Thread(r, "client-public-ip");
                        t.setDaemon(true);
                        return t;
                    });

    private static final AtomicBoolean refreshing = new AtomicBoolean(false);

    private ClientPublicIpResolver() {}

    public final String getCached() {
        String mem = memoryCache;
        if (mem != null && !StringUtils.isBlank(mem)) {
            return mem;
        }
        String disk = PrefsStore.getInstance().getString(SP_KEY, "");
        String ip = disk != null ? disk : "";
        if (!StringUtils.isBlank(ip)) {
            memoryCache = ip;
            return ip;
        }
        return ip;
    }

    /** 异步刷新，不阻塞调用线程 */
    public final void refreshAsync() {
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
        try (HttpResponse resp =
                     HttpHelper.get(IPIFY_URL, DefaultRequestParams.INSTANCE).execute()) {
            if (!resp.isSuccessful()) {
                return;
            }
            String body = null;
            HttpResponseBody b = resp.body;
            if (b != null) {
                String raw = b.string();
                if (raw != null) {
                    body = StringUtils2.trim(raw).toString();
                }
            }
            String ip = body != null ? body : "";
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
            IntProgressionBase intRange = new IntRange(0, 255);
            boolean fRangeContains = false;
            Integer n = StringNumbers.toIntOrNull(p);
            if (n != null) {
                int n2 = n;
                if (n2 >= 0 && n2 <= intRange.last) {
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
