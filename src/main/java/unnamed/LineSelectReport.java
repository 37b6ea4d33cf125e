/*
 * Builds and sends diagnostic reports about network line selection, covering home entry failures
 * and runtime API line switches. The same event is sent two ways: as one plain-text analytics
 * event through reportUmeng, and as a URL-encoded field map through sendReport and ReportManager.
 * Probe outcomes are ProbeRecord values. formatProbeSection renders them as readable lines, and
 * joinProbes renders them as one ";;"-joined string capped at 1800 characters. reportHomeFailure
 * splits probes into ok and failed, feeds both sinks, then writes the raw data to two debug logs.
 * buildSummary and buildSummaryFields produce matching text and field forms of a selection result.
 */
package unnamed;

import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.cdnline.CdnLineDebugLog;
import com.ralrenia.cache.cdnline.ClientPublicIpResolver;
import com.ralrenia.cache.cdnline.LineSelectCache;
import com.ralrenia.cache.cdnline.LineSelectDebugLog;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class LineSelectReport {
    public static final String homeLogTag;
    public static final String apiLogTag;
    public static final String alistLogTag;

    static {
        // Each tag is the platform text plus a fixed source bracket, e.g.
        // "[mm40_line_select][api]", with "unknown" used when the platform is empty.
        String platform = "mm40";
        if (StringUtils.isEmpty(platform)) {
            platform = "unknown";
        }
        alistLogTag = "[" + platform + "_line_select][alist]";
        apiLogTag = "[" + platform + "_line_select][api]";
        homeLogTag = "[" + platform + "_line_select][home_entry]";
    }

    public static void sendReport(String eventId, Map fields, String message) {
        try {
            ClientPublicIpResolver resolver = ClientPublicIpResolver.INSTANCE;
            // This report does not wait for a refresh: it uses whatever value was cached when it
            // was read here, and an empty cache only triggers refreshAsync.
            String cached = resolver.getCached();
            if (StringUtils.isEmpty(cached)) {
                resolver.refreshAsync();
            }

            // The IP text is capped at 1800 characters, the same cap applied to the message and to
            // joined probe lists.
            String userIp = StringUtils2.toStringBuilder(StringsKt.take(cached, 1800)).toString();

            Map<Object, Object> singletonMap = ListUtils.singletonMap(new Pair("user_ip", userIp));

            // user_ip is inserted first, so a caller field with the same key replaces it because
            // putAll runs afterwards.
            Map dest = new LinkedHashMap(singletonMap);
            dest.putAll(fields);

            // URL-encode every field value
            Map encoded = new LinkedHashMap(ListUtils.mapCapacity(dest.size()));
            Iterator iterator = dest.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Every field value is cast to String and encoded. A non-String or null value
                // throws, and the catch below then drops the whole report rather than a single
                // field.
                String encodedValue = URLEncoder.encode((String) entry.getValue(), Charsets.UTF_8.name());
                encoded.put(entry.getKey(), encodedValue);
            }
            Map bodyFilled = MapUtils.toMutableMap(encoded);

            // The message is truncated before encoding, so the encoded detail can be longer than
            // 1800 characters once multi-byte or reserved characters expand.
            String detailEncoded = URLEncoder.encode(StringsKt.take(message, 1800), Charsets.UTF_8.name());
            Intrinsics.checkNotNullExpressionValue(detailEncoded, "encode(value, Charsets.UTF_8.name())");

            // detail is added last, overwriting any caller field that uses the same key.
            bodyFilled.put("detail", detailEncoded);
            ReportManager.report(eventId, bodyFilled);
        } catch (Exception e) {
            int logLevel = LogConfig.logLevel;
            Intrinsics.checkNotNullParameter("own apm report failed: " + e.getMessage(), "logStr");
        }
    }

    /**
     * One header line plus one line per probe; extra and error are appended only when non-null,
     * with error cut to 200 characters. Example: label "failed" and one failed probe give
     * "failed:\n- host=h ip=i ok=false err=...\n", while an empty list gives "failed=(none)\n".
     */
    public static String formatProbeSection(String label, List probes) {
        if (probes.isEmpty()) {
            return label.concat("=(none)\n");
        }

        StringBuilder sb = new StringBuilder();
        sb.append(label);
        sb.append(":\n");

        // The list is unchecked, so every element must be a ProbeRecord or a ClassCastException is
        // thrown.
        for (ProbeRecord probe : (List<ProbeRecord>) probes) {
            sb.append("- host=");
            sb.append(probe.host);
            sb.append(" ip=");
            sb.append(probe.ip);
            sb.append(" ok=");
            sb.append(probe.success);

            String extra = probe.extra;
            if (extra != null) {
                sb.append(" extra=");
                sb.append(extra);
            }

            String error = probe.error;
            if (error != null) {
                sb.append(" err=");
                sb.append(StringsKt.take(error, 200));
            }

            sb.append('\n');
        }

        String result = sb.toString();

        return result;
    }

    /**
     * A limit of -1 means joinToString never truncates or uses "..."; take then cuts the joined
     * text to 1800 characters, which may end mid-record. Each element is turned into text by
     * ProbeTransform.
     */
    public static String joinProbes(List probes) {
        if (probes.isEmpty()) {
            return "";
        }
        String str = StringsKt.take(CollectionsKt.joinToString(probes, ";;", "", "", -1, "...", ProbeTransform.INSTANCE), 1800);
        return str;
    }

    /**
     * Sends one home-entry failure to both report sinks and then to the two debug logs, in that
     * order.
     */
    public static void reportHomeFailure(String stage, String detail, List probes) {

        // Two passes keep the input order inside each list, and each probe lands in exactly one of
        // them because success is a plain boolean.
        ArrayList failed = new ArrayList();
        for (Object o : probes) { // 此处 o 是 Object 类型
            if (!((ProbeRecord) o).success) { // 先强转为 ProbeRecord，再访问 success
                failed.add(o); // 只添加原对象，不修改类型
            }
        }

        ArrayList ok = new ArrayList();
        for (Object o : probes) { // 此处 o 是 Object 类型
            if (((ProbeRecord) o).success) { // 先强转为 ProbeRecord，再访问 success
                ok.add(o); // 只添加原对象，不修改类型
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append(homeLogTag);
        builder.append("\nstage=");
        builder.append(stage);
        builder.append("\ndetail=");

        // 截断 detail
        String truncatedDetail = StringsKt.take(detail, 500);
        builder.append(truncatedDetail);

        // 拼接结果
        builder.append('\n');
        builder.append(formatProbeSection("success", ok));
        builder.append(formatProbeSection("failed", failed));
        String message = builder.toString();

        // The same text is also the message for sendReport below, where it is truncated again to
        // 1800 characters before encoding.
        reportUmeng(message);

        // probe_count is the full input size, which always equals success_count plus failed_count;
        // e.g. 2 ok and 3 failed give 5.
        Map fields = MapUtils.toMap(new Pair("stage", stage), new Pair("detail", StringsKt.take(detail, 500)), new Pair("success_count", String.valueOf(ok.size())), new Pair("success_list", joinProbes(ok)), new Pair("failed_count", String.valueOf(failed.size())), new Pair("failed_list", joinProbes(failed)), new Pair("probe_count", String.valueOf(probes.size())));

        sendReport("line_select_home_fail", fields, message);

        // The debug logs get the untruncated detail and the whole probe list, unlike the two
        // reports above.
        LineSelectDebugLog.INSTANCE.saveHomeFail(stage, detail, probes);
        CdnLineDebugLog debugLog = CdnLineDebugLog.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append(detail);
        if (!probes.isEmpty()) {
            // With no probes, the stage log text is only the detail.
            sb.append("\nprobes=" + probes.size());
            for (ProbeRecord probe : (List<ProbeRecord>) probes) {
                sb.append('\n');
                // Each probe becomes a line such as "✗ host (error)"; an empty error is dropped so
                // no empty parentheses are printed.
                sb.append(probe.success ? "✓" : "✗");
                sb.append(' ');
                sb.append(probe.host);
                String error = probe.error;
                if (error != null) {
                    if (StringUtils.isEmpty(error)) {
                        error = null;
                    }
                    if (error != null) {
                        sb.append(" (" + error + ")");
                    }
                }
            }
        }
        String logMsg = sb.toString();
        debugLog.appendStage("home", "entry_failed", stage, logMsg);
    }

    /**
     * Sends the whole text as a single analytics event using the application context; any
     * Exception is absorbed, as in sendReport.
     */
    public static void reportUmeng(String message) {
        try {
            int logLevel = LogConfig.logLevel;
            Analytics.reportEvent(PlayerApplication.appContext, message);
        } catch (Exception e) {
            int logLevel = LogConfig.logLevel;
            Intrinsics.checkNotNullParameter("umeng report failed: " + e.getMessage(), "logStr");
        }
    }

    /**
     * Reports a switch of the active API line under line_select_api with runtime_switch set to 1.
     * to_ip goes only into the fields, while the text names the old host, the new host and the
     * reason.
     */
    public static void reportRuntimeSwitch(String previous, LineSelectCache.ApiLineRecord selected, String reason) {
        Map fields = MapUtils.toMap(new Pair("runtime_switch", "1"), new Pair("from_host", previous), new Pair("to_host", selected.getHost()), new Pair("to_ip", selected.getIp()), new Pair("reason", reason));

        StringBuilder sb = new StringBuilder();
        sb.append(apiLogTag);
        sb.append(" runtime_switch\nfrom=");
        sb.append(previous);
        sb.append("\nto=");
        sb.append(selected.getHost());
        sb.append("\nreason=");
        sb.append(reason);

        String message = sb.toString();

        sendReport("line_select_api", fields, message);
    }

    /**
     * Text form of a selection result: a null host prints "none", and the selected_extra line
     * appears only for non-null, non-empty extra. The success and failed sections follow.
     */
    public static String buildSummary(String label, String selectedHost, String selectedIp, String selectedExtra, List successList, List failedList) {

        StringBuilder builder = new StringBuilder();
        builder.append(label);
        builder.append("\nselected_host=");

        String effectiveHost = selectedHost == null ? "none" : selectedHost;
        builder.append(effectiveHost);

        builder.append("\nselected_ip=");
        // StringBuilder prints a null selectedIp as "null", whereas buildSummaryFields turns it
        // into an empty string.
        builder.append(selectedIp);

        builder.append('\n');

        // extraEmpty ends true for null or empty extra and false otherwise; it is never null after
        // these two checks.
        Boolean extraEmpty = null;
        if (selectedExtra != null && !StringUtils.isEmpty(selectedExtra)) {
            extraEmpty = false;
        }
        if (extraEmpty == null) {
            extraEmpty = true;
        }
        if (!extraEmpty) {
            builder.append("selected_extra=");
            builder.append(selectedExtra);
            builder.append('\n');
        }

        builder.append(formatProbeSection("success", successList));
        builder.append(formatProbeSection("failed", failedList));

        String sb = builder.toString();

        return sb;
    }

    /**
     * A null host becomes "none", and a null ip or extra becomes an empty string, so sendReport
     * never has to encode null. probe_count is failed plus success sizes, e.g. 1 + 4 gives 5.
     */
    public static Map buildSummaryFields(String selectedHost, String selectedIp, String selectedExtra, List successList, List failedList) {
        return MapUtils.toMap(new Pair("selected_host", selectedHost == null ? "none" : selectedHost), new Pair("selected_ip", selectedIp == null ? "" : selectedIp), new Pair("selected_extra", selectedExtra == null ? "" : selectedExtra), new Pair("success_count", String.valueOf(successList.size())), new Pair("success_list", joinProbes(successList)), new Pair("failed_count", String.valueOf(failedList.size())), new Pair("failed_list", joinProbes(failedList)), new Pair("probe_count", String.valueOf(failedList.size() + successList.size())));
    }

    /**
     * Blocking DNS lookup. It returns distinct addresses joined by commas, "empty" when none are
     * usable, or "resolve_failed:" followed by up to 120 characters of the error message.
     */
    public static String resolveHostIps(String host) {
        String result;
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            ArrayList arrayList = new ArrayList();
            for (InetAddress address : addresses) {
                String hostAddress = address.getHostAddress();
                if (hostAddress != null) {
                    arrayList.add(hostAddress);
                }
            }
            // distinct keeps the first occurrence and its order, so addresses a, b, a become
            // "a,b".
            List join = CollectionsKt.distinct(arrayList);
            String str = CollectionsKt.joinToString(join, ",", "", "", -1, "...", null);
            if (StringUtils.isEmpty(str)) {
                str = "empty";
            }
            return str;
        } catch (Exception exception) {
            // A lookup failure is returned as text instead of thrown, so callers can put it
            // straight into a report field.
            StringBuilder extra = new StringBuilder();
            extra.append("resolve_failed:");
            String message = exception.getMessage();
            if (message != null) {
                message = StringsKt.take(message, 120);
            } else {
                message = null;
            }
            extra.append(message == null ? "" : message);
            String errorMsg = extra.toString();
            result = errorMsg;
        }
        return result;
    }

    /**
     * Result of probing one host. host and ip are required; error and extra may be null. equals
     * and hashCode cover all five fields, so equal records hash alike.
     */
    public final static class ProbeRecord {
        public final String host;
        public final String ip;
        public final boolean success;
        public final String error;
        public final String extra;

        @Override
        public String toString() {
            return "ProbeRecord(host=" + host + ", ip=" + ip + ", success=" + success + ", error=" + error + ", extra=" + extra + ')';
        }

        @Override
        public int hashCode() {
            int result = host.hashCode();
            result = result * 31 + ip.hashCode();
            result = result * 31 + (success ? 1 : 0);
            String str = error;
            int e = str == null ? 0 : str.hashCode();
            // The extra multiply by 31 accounts in advance for the last field, so the result
            // matches the usual 31-based combination over all five fields.
            result = (result * 31 + e) * 31;
            str = extra;
            if (str != null) {
                e = str.hashCode();
            } else {
                e = 0;
            }
            return result + e;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProbeRecord)) {
                return false;
            }
            ProbeRecord probeRecord = (ProbeRecord) obj;
            if (!Intrinsics.areEqual(this.host, probeRecord.host)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ip, probeRecord.ip)) {
                return false;
            }
            if (this.success != probeRecord.success) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, probeRecord.error)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.extra, probeRecord.extra)) {
                return false;
            }
            return true;
        }

        public ProbeRecord(String host, String ip, boolean success, String error, String extra) {
            // Rejecting null host and ip up front is what lets toString and hashCode use them
            // without null checks.
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(ip, "ip");
            this.host = host;
            this.ip = ip;
            this.success = success;
            this.error = error;
            this.extra = extra;
        }
    }
}
