/*
 * Checks whether a sign-in domain can be reached. probe trims the entity's domain, derives a host
 * and URL, resolves the host through LineSelectReport.resolveHostIps, then sends a HEAD request
 * with the shared OkHttpClient and puts everything into a ProbeResult. The result ends as ok,
 * blocked, dns_fail, http_error, unreachable or invalid_domain, and errorMsg holds the matching
 * detail. probe blocks the calling thread on DNS and on the HTTP call. The executor runs at most
 * one task at a time.
 */
package unnamed;

import com.ralrenia.cache.bean.SignInDomainEntity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLHandshakeException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 签到域名探测工具类：DNS+HTTP连通性检测
 */
public final class SignInProbe {

    /**
     * 探测结果实体
     */
    public static final class ProbeResult {
        public final int id;
        public final String type;
        public final String domain; // 去除首尾空白后的域名
        public final String name;
        public final boolean dnsOk;
        public final String dnsIps; // DNS解析结果/错误信息
        public final boolean httpOk;
        public final int httpCode; // 0=未请求或未取得响应
        public final String result; // ok/blocked/dns_fail/http_error/unreachable/invalid_domain
        public final String errorMsg; // 错误摘要
        /**
         * Wall-clock milliseconds from the start of probe until its result is built.
         */
        public final long costMs;

        public ProbeResult(int id, String type, String domain, String name, boolean dnsOk, String dnsIps, boolean httpOk, int httpCode, String result, String errorMsg, long costMs) {
            this.id = id;
            this.type = type;
            this.domain = domain;
            this.name = name;
            this.dnsOk = dnsOk;
            this.dnsIps = dnsIps;
            this.httpOk = httpOk;
            this.httpCode = httpCode;
            this.result = result;
            this.errorMsg = errorMsg;
            this.costMs = costMs;
        }

        @Override
        public final int hashCode() {
            // Combines the fields in declaration order with the multiplier 31, over the same
            // fields that equals compares, so equal results get equal hashes. Every String field
            // must be non-null here, because hashCode is called on each one directly.
            int hash = id * 31;
            hash = (hash + type.hashCode()) * 31;
            hash = (hash + domain.hashCode()) * 31;
            hash = (hash + name.hashCode()) * 31;
            hash = (hash + (dnsOk ? 1 : 0)) * 31;
            hash = (hash + dnsIps.hashCode()) * 31;
            hash = ((hash + (httpOk ? 1 : 0)) * 31 + httpCode) * 31;
            hash = (hash + result.hashCode()) * 31;
            hash = (hash + errorMsg.hashCode()) * 31;
            // Folds the 64-bit costMs into an int by XOR of its high and low halves, as
            // Long.hashCode does.
            return hash + (int) (costMs ^ costMs >>> 32);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProbeResult)) {
                return false;
            }
            ProbeResult other = (ProbeResult) o;
            if (id != other.id) {
                return false;
            }
            // Intrinsics.areEqual counts two nulls as equal and otherwise uses equals.
            if (!Intrinsics.areEqual(type, other.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(domain, other.domain)) {
                return false;
            }
            if (!Intrinsics.areEqual(name, other.name)) {
                return false;
            }
            if (dnsOk != other.dnsOk) {
                return false;
            }
            if (!Intrinsics.areEqual(dnsIps, other.dnsIps)) {
                return false;
            }
            if (httpOk != other.httpOk) {
                return false;
            }
            if (httpCode != other.httpCode) {
                return false;
            }
            if (!Intrinsics.areEqual(result, other.result)) {
                return false;
            }
            if (!Intrinsics.areEqual(errorMsg, other.errorMsg)) {
                return false;
            }
            return costMs == other.costMs;
        }

        @Override
        public final String toString() {
            return "ProbeResult(id=" + id + ", type=" + type + ", domain=" + domain + ", name=" + name + ", dnsOk=" + dnsOk
                    + ", dnsIps=" + dnsIps + ", httpOk=" + httpOk + ", httpCode=" + httpCode + ", result=" + result + ", errorMsg=" + errorMsg
                    + ", costMs=" + costMs + ")";
        }
    }

    // 单线程池
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(
            new ProbeThreadFactory(2)
    );

    // 懒加载的共享HTTP客户端
    public static final Lazy<Object> httpClient = LazyKt.lazy(ProbeClientInitializer.INSTANCE);

    /**
     * The first call builds the client through ProbeClientInitializer. Kotlin's default lazy mode
     * is synchronized, so threads that race on the first call still share one client.
     */
    public static OkHttpClient getHttpClient() {
        return (OkHttpClient) httpClient.getValue();
    }

    /**
     * 核心探测方法
     */
    public static ProbeResult probe(SignInDomainEntity entity) {
        // costMs covers parsing, DNS and the HTTP call.
        long costStartMs = System.currentTimeMillis();
        String domain = entity.getDomain();
        // A null or blank domain gives an empty host, then dnsIps empty_host, dnsOk false, result
        // dns_fail and errorMsg empty_host.
        String rawDomain = domain != null ? StringsKt.trim((CharSequence) domain).toString() : "";

        // 1. 提取主机名（无协议前缀时补全https://再解析）
        String host = "";
        if (!StringsKt.isBlank(rawDomain)) {
            try {
                String testUrl = rawDomain;
                if (!StringsKt.contains(rawDomain, "://", false)) {
                    testUrl = "https://".concat(rawDomain);
                }
                URI uri = new URI(testUrl);
                host = uri.getHost();
                // URI returns a null host for an authority it cannot parse as a server, such as a
                // name with an underscore.
                host = host != null ? host : ""; // 空处理
            } catch (Exception e) {
                // 非法域名：取第一个“/”之前的部分
                String firstPart = CollectionsKt.firstOrNull(StringsKt.split(rawDomain, new char[]{'/'}, false, 0));
                host = firstPart != null ? firstPart : "";
            }
        }

        // 2. 构建请求URL（补全https前缀）
        String url = "";
        if (!StringsKt.isBlank(host)) {
            if (StringsKt.contains(rawDomain, "://", false)) {
                url = StringsKt.trimEnd(rawDomain, '/');
            } else {
                url = "https://".concat(host);
            }
        }

        // 3. DNS解析
        boolean dnsOk = false;
        String dnsIps = StringsKt.isBlank(host) ? "empty_host" : LineSelectReport.resolveHostIps(host);
        // A DNS string that starts with resolve_failed: or equals empty counts as a failure; any
        // other text counts as resolved addresses.
        if (!StringsKt.isBlank(host) && !StringsKt.startsWith(dnsIps, "resolve_failed:", false) && !Intrinsics.areEqual(dnsIps, "empty")) {
            dnsOk = true;
        }

        // 4. HTTP HEAD请求
        boolean httpOk = false;
        int httpCode = 0;
        // These defaults serve the DNS-failure path. errorMsg stays timeout only when a
        // SocketTimeoutException is caught, because every other path replaces it.
        String result = "dns_fail";
        String errorMsg = "timeout";

        if (dnsOk) {
            if (!StringsKt.isBlank(url)) {
                try {
                    // 发送HEAD请求
                    OkHttpClient httpClient = getHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    // HEAD returns only the status and headers, so no body is downloaded.
                    requestBuilder.method("HEAD", null);
                    requestBuilder.addHeader("User-Agent", "SignInProbe/1.0");
                    // execute blocks until a response arrives or an exception is thrown. The
                    // response is closed at once because only its code is needed.
                    Response httpResponse = httpClient.newCall(requestBuilder.build()).execute();
                    httpCode = httpResponse.code();
                    httpResponse.close();
                    // Any 2xx or 3xx status counts as reachable, e.g. 204 gives ok while 404 gives
                    // http_error with errorMsg http_404.
                    httpOk = httpCode >= 200 && httpCode < 400;
                    // 根据HTTP状态码判断结果
                    if (!httpOk) {
                        // 403 (Forbidden) and 451 (Unavailable For Legal Reasons) are reported as
                        // blocked; other failing codes, such as 500, give http_error.
                        result = (httpCode == 403 || httpCode == 451) ? "blocked" : "http_error";
                        errorMsg = "http_" + httpCode;
                    } else {
                        result = "ok";
                        errorMsg = "";
                    }
                } catch (SSLHandshakeException e) {
                    // A failed TLS handshake counts as blocked. This clause and the next two catch
                    // subclasses of IOException, so they must stay before the general IOException
                    // clause.
                    httpOk = false;
                    result = "blocked";
                    // The message is cut to its first 120 characters, and a null message becomes
                    // empty.
                    errorMsg = e.getMessage() != null ? StringsKt.take(e.getMessage(), 120) : "";
                } catch (UnknownHostException e) {
                    httpOk = false;
                    // The name failed to resolve inside OkHttp even though the earlier lookup had
                    // succeeded.
                    result = "dns_fail";
                    errorMsg = e.getMessage() != null ? StringsKt.take(e.getMessage(), 120) : "";
                } catch (SocketTimeoutException e) {
                    // 超时处理：错误摘要保持为"timeout"
                    httpOk = false;
                    result = "unreachable";
                } catch (IOException e) {
                    // 连接重置/拒绝判定为blocked
                    httpOk = false;
                    // Locale.ROOT lowercases the same way under any device locale, so the English
                    // substring checks still match.
                    String lowerErr = e.getMessage() != null ? e.getMessage().toLowerCase(Locale.ROOT) : "";
                    if (StringsKt.contains(lowerErr, "connection reset", false) ||
                            StringsKt.contains(lowerErr, "connection refused", false)) {
                        result = "blocked";
                    } else {
                        StringsKt.contains(lowerErr, "timeout", false);
                        result = "unreachable";
                    }
                    errorMsg = e.getMessage() != null ? StringsKt.take(e.getMessage(), 120) : "";
                } catch (Exception e) {
                    // 其他异常
                    httpOk = false;
                    result = "unreachable";
                    errorMsg = e.getMessage() != null ? StringsKt.take(e.getMessage(), 120) : "";
                }
            } else {
                result = "invalid_domain";
                errorMsg = "invalid_url";
            }
        } else {
            // errorMsg is the DNS text without its resolve_failed: prefix. Values such as empty or
            // empty_host pass through unchanged.
            errorMsg = StringsKt.removePrefix(dnsIps, "resolve_failed:");
        }

        // A null type or name becomes an empty string. domain is the trimmed input, not the host
        // or URL that was actually probed.
        return new ProbeResult(
                entity.getId(),
                entity.getType() != null ? entity.getType() : "",
                rawDomain,
                entity.getName() != null ? entity.getName() : "",
                dnsOk,
                dnsIps,
                httpOk,
                httpCode,
                result,
                errorMsg,
                System.currentTimeMillis() - costStartMs
        );
    }
}
