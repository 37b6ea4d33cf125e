package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The movie CDN check after the config load, run with the DNS-over-HTTPS answer for the movie CDN
 * host: when the host cannot be reached directly on its check path, media requests go to the first
 * address the lookup returned instead.
 */
public final class CdnCheckTask implements Function3<Boolean, String, String, Unit> {
    public final String host;
    public final String path;

    public CdnCheckTask(String host, String path) {
        this.host = host;
        this.path = path;
    }

    /** failed is true when the lookup gave no address; ips are joined by ';'. */
    @Override
    public Unit invoke(Boolean failed, String domain, String ips) {
        new Thread(() -> {
            String target = "";
            if (!reachable() && !Boolean.TRUE.equals(failed) && ips != null && !ips.trim().isEmpty()) {
                target = ips.split(";")[0].trim();
            }
            DnsHostManager.put("movie_dns_host", target, false);
        }, "movie-cdn-check").start();
        return Unit.INSTANCE;
    }

    private boolean reachable() {
        String suffix = path.startsWith("/") ? path : "/" + path;
        try {
            OkHttpClient client = RetrofitProvider.createClientBuilder()
                    .connectTimeout(5L, TimeUnit.SECONDS)
                    .readTimeout(5L, TimeUnit.SECONDS)
                    .build();
            try (Response response = client.newCall(new Request.Builder().url("https://" + host + suffix).build()).execute()) {
                return response.code() < 500;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
