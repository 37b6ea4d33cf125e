/*
 * Picks an Alist source by probing candidate hosts in parallel and keeping the first whose
 * response decodes to a non-empty start list. startSelection resets the shared static state,
 * creates a three-thread worker pool and hands the filtered hosts to a DispatchTask thread.
 * probeSource fetches one host, and handleResponse decodes it; the first success records the host,
 * stops the pool and posts the list to the main thread. recordProbe collects every outcome in
 * probeResults, which selectBestLine turns into one summary per selection. reportAllFailed and
 * notifyDone deliver failure and completion on the main thread, and atomic flags keep the winner
 * and the summary to one per run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.ralrenia.cache.bean.StartBeanItem;
import com.ralrenia.cache.cdnline.AlistProbeClient;
import com.ralrenia.cache.cdnline.CdnLineDebugLog;
import com.ralrenia.cache.cdnline.LineSelectCache;
import com.ralrenia.cache.cdnline.LineSelectDebugLog;
import com.ralrenia.cache.utils.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.Result;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.collections.SetsKt;
import kotlin.text.Charsets;
import com.google.gson.reflect.TypeToken;
import android.app.Application;
import android.os.Build;
import com.ralrenia.cache.PlayerApplication;

public final class AlistLineSelector {

    public AlistLineSelector() {
    }

    public static final AlistLineSelector INSTANCE = new AlistLineSelector();

    /**
     * Callbacks go through this handler so they run on the main thread, not on a probe thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True while a selection runs; startSelection ignores new requests while it is set.
     */
    public static final AtomicBoolean probing = new AtomicBoolean(false);
    /**
     * Synchronized because probe threads append to it at the same time; selectBestLine copies it
     * before iterating.
     */
    public static final List<LineSelectReport.ProbeRecord> probeResults = Collections.synchronizedList(new ArrayList<>());

    /**
     * Host of the first probe that yielded a non-empty start list, or null while none has.
     */
    public static final AtomicReference<String> selectedSource = new AtomicReference<>(null);
    public static final AtomicBoolean selectionStarted = new AtomicBoolean(false);
    /**
     * Claimed by compareAndSet in handleResponse, so only the first successful host is kept.
     */
    public static final AtomicBoolean resultSelected = new AtomicBoolean(false);
    /**
     * Guards startSync; nothing in this class resets it.
     */
    public static final AtomicBoolean syncStarted = new AtomicBoolean(false);

    public static volatile Function0<Unit> doneCallback = null;
    public static volatile Function1<? super List<StartBeanItem>, Unit> listCallback = null;
    public static volatile Function0<Unit> failedCallback = null;
    /**
     * Hosts left out of the current selection; reset to empty when nothing remains to probe.
     */
    public static volatile Set<String> skipSources = SetsKt.emptySet();

    /**
     * Replaced for each selection; shutdownNow from handleResponse or shutdownWorkers interrupts
     * probes still running on it.
     */
    public static ExecutorService workerPool = null;

    /**
     * Computed by AlistSourcesLoader on first access, then reused by every later call.
     */
    public static final Lazy alistSources = LazyKt.lazy(AlistSourcesLoader.INSTANCE);

    public static List<String> getAlistSources() {
        return (List<String>) alistSources.getValue();
    }

    public static void startSelection(Set<String> skips, Function1<? super List<StartBeanItem>, Unit> callback, Function0<Unit> doneCallback) {
        try {
            // getAndSet checks and claims in one atomic step, so two concurrent calls cannot both
            // start a selection.
            if (probing.getAndSet(true)) {
                // A selection is already running.
            } else {
                skipSources = skips;
                listCallback = callback;
                AlistLineSelector.failedCallback = doneCallback;
                // Clears what the previous run left; a stale winner or summary flag would
                // otherwise block this run's result and report.
                probeResults.clear();
                selectedSource.set(null);
                selectionStarted.set(false);
                resultSelected.set(false);
                shutdownWorkers();
                workerPool = Executors.newFixedThreadPool(3);
                LineSelectCache cache = LineSelectCache.INSTANCE;
                String last = cache.load().getAlistLastSuccess();
                // Stores the last successful host together with the current source list before
                // probing begins.
                LineSelectCache.INSTANCE.saveAlistBundle(last, getAlistSources());
                StatusHolder.liveData.postValue(StringUtils2.normalize("开始选择最优线路", '!', '.', '。', '…', ' '));
                List<String> sources = getAlistSources();
                List<String> filtered = new ArrayList<>();
                for (Object item : sources) {
                    String s = (String) item;
                    if (!skipSources.contains(s)) {
                        filtered.add(s);
                    }
                }
                filtered.size();
                getAlistSources().size();
                skipSources.size();
                CdnLineDebugLog.INSTANCE.lineSelectStart("alist", filtered.size());
                // With every source skipped the run ends at once: failure is reported, and the
                // flag and callbacks are cleared so a new selection can start.
                if (filtered.isEmpty()) {
                    reportAllFailed("alist_all_skipped");
                    probing.set(false);
                    skipSources = SetsKt.emptySet();
                    listCallback = null;
                    failedCallback = null;
                } else {
                    // Starts from the last successful host only while it is still a candidate.
                    // Example: last success "b" with filtered [a, c] gives null.
                    String alistLastSuccess = LineSelectCache.INSTANCE.load().getAlistLastSuccess();
                    String startSource = null;
                    if (alistLastSuccess != null) {
                        startSource = filtered.contains(alistLastSuccess) && !skipSources.contains(alistLastSuccess) ? alistLastSuccess : null;
                    }
                    Thread thread = new Thread(new DispatchTask(startSource, 22, filtered));
                    thread.start();
                    // The dispatch thread owns the rest of the run, so this path returns without
                    // calling notifyDone.
                    return;
                }
            }
            // Reached when a selection was already running or when every source was skipped.
            notifyDone();
        } catch (Exception e) {
            // A failure while starting is reported, and probing is cleared so a later call can run.
            reportAllFailed("start_exception:" + e.getMessage());
            probing.set(false);
        }
    }

    /**
     * Runs the selection summary first (a no-op if it was already sent this run), then reports the
     * home failure and posts either the registered failure callback or a FailureRunnable to the
     * main thread.
     */
    public static void reportAllFailed(String reason) {
        String logStr = "所有 Alist 入口均失败: " + reason;
        selectBestLine();
        Function0<Unit> localFailedCallback = failedCallback;
        if (localFailedCallback != null) {
            LineSelectReport.reportHomeFailure("alist_all_failed", reason, CollectionsKt.emptyList());
            mainHandler.post(new CallbackRunnable(10, localFailedCallback));
        } else {
            LineSelectReport.reportHomeFailure("alist_all_failed", reason, CollectionsKt.emptyList());
            mainHandler.post(new FailureRunnable());
        }
    }

    /**
     * Errors from shutdownNow are swallowed; the field is nulled either way so the next selection
     * builds a fresh pool.
     */
    public static void shutdownWorkers() {
        try {
            if (workerPool != null) {
                workerPool.shutdownNow();
            }
            workerPool = null;
        } catch (Exception e) {
        }
    }

    /**
     * The callback is read and cleared before posting, so repeated calls deliver it at most once
     * until the field is set again.
     */
    public static void notifyDone() {
        Function0<Unit> callback = doneCallback;
        if (callback == null) {
            return;
        }
        doneCallback = null;
        String selected = selectedSource.get();
        String str = selected != null ? selected : "none";
        CdnLineDebugLog.INSTANCE.manualRetest("alist", "done selected=" + str);
        mainHandler.post(new DoneRunnable(19, callback));
    }

    /**
     * Only the call that flips syncStarted from false to true starts the thread, passing whether a
     * result was already selected and the current list callback; the daemon thread does not keep
     * the process alive.
     */
    public static void startSync() {
        if (!syncStarted.compareAndSet(false, true)) {
            return;
        }
        boolean hasResult = resultSelected.get();
        Function1<? super List<StartBeanItem>, Unit> callback = listCallback;
        Thread thread = new Thread(new SyncTask(callback, hasResult), "gitee-sync");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Only the first call after startSelection resets selectionStarted builds and sends the
     * summary.
     */
    public static void selectBestLine() {
        if (!selectionStarted.compareAndSet(false, true)) {
            return;
        }
        String selected = selectedSource.get();
        String logTag = LineSelectReport.alistLogTag;
        List<LineSelectReport.ProbeRecord> probes = probeResults;
        Intrinsics.checkNotNullExpressionValue(probes, "alistProbes");
        List<LineSelectReport.ProbeRecord> snapshot = CollectionsKt.toList(probes);
        List<String> sources = getAlistSources();
        List<LineSelectReport.ProbeRecord> failed = new ArrayList<>();
        for (LineSelectReport.ProbeRecord r : snapshot) {
            if (!r.success) {
                failed.add(r);
            }
        }
        List<LineSelectReport.ProbeRecord> success = new ArrayList<>();
        for (LineSelectReport.ProbeRecord r : snapshot) {
            if (r.success) {
                success.add(r);
            }
        }
        // The summary IP comes from the selected host's successful probe record, else from
        // resolving the host name, else "". Example: selected "a" with only a failed record for
        // "a" uses the resolved IP of "a".
        LineSelectReport.ProbeRecord bestRecord = null;
        if (selected != null) {
            for (LineSelectReport.ProbeRecord rec : snapshot) {
                if (Intrinsics.areEqual(rec.host, selected) && rec.success) {
                    bestRecord = rec;
                    break;
                }
            }
        }
        String bestIp = null;
        if (bestRecord != null) {
            bestIp = bestRecord.ip;
        }
        if (bestIp == null) {
            if (selected != null) {
                bestIp = LineSelectReport.resolveHostIps(selected);
            }
            if (bestIp == null) {
                bestIp = "";
            }
        }

        String logStr = LineSelectReport.buildSummary(logTag, selected, bestIp, null, success, failed);
        LineSelectReport.reportUmeng(logStr);
        LineSelectReport.sendReport("line_select_alist", LineSelectReport.buildSummaryFields(selected, bestIp, null, success, failed), logStr);
        LineSelectDebugLog.INSTANCE.saveAlist(selected, snapshot, sources);
        // The success flag is true only for a non-blank selected host; the count compares recorded
        // probes with configured sources, as in "probed=4/6".
        CdnLineDebugLog.INSTANCE.lineSelectResult("alist", selected, !(selected == null || StringUtils.isBlank(selected)), "probed=" + probes.size() + "/" + getAlistSources().size());
    }

    /**
     * The body is Base64-decoded and trimmed; a result of three characters or fewer gives "".
     * Otherwise the first character and last two are dropped and the rest is Base64-decoded again.
     * Example: a first decode of "xABCDyz" leaves "ABCD" for the second decode. Malformed Base64
     * throws IllegalArgumentException, which callers catch.
     */
    public static String decodeResponse(String response) {
        String decoded = StringUtils2.trim(new String(Base64.decode(response, 0), Charsets.UTF_8)).toString();
        if (decoded.length() <= 3) {
            return "";
        }
        String trimmed = decoded.substring(1, decoded.length() - 2);
        Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String…ing(startIndex, endIndex)");
        return new String(Base64.decode(trimmed, 0), Charsets.UTF_8);
    }

    public static void saveSelection() {
        LineSelectCache.INSTANCE.saveAlistBundle(selectedSource.get(), getAlistSources());
    }

    /**
     * Parses a JSON array and reorders it so items whose type is not "1" come first and type "1"
     * items follow, each group keeping its order. Example: types [1, 2, 1, 3] become [2, 3, 1, 1].
     * Any parse failure yields an empty list, which callers treat as a failed probe.
     */
    public static List decodeStartConfig(String response) {
        Object result;
        try {
            Type listType = new TypeToken<List<? extends StartBeanItem>>() {}.getType();
            Object parsed = GsonHolder.getGson().fromJson(response, listType);
            Intrinsics.checkNotNullExpressionValue(parsed, "GsonUtils.gson().fromJson(json, type)");

            List<StartBeanItem> all = (List) parsed;

            List<StartBeanItem> linux = new ArrayList<>();
            for (Object item : all) {
                StartBeanItem bean = (StartBeanItem) item;
                if (Intrinsics.areEqual(bean.getType(), "1")) {
                    linux.add(bean);
                }
            }
            List<StartBeanItem> linuxList = CollectionsKt.toList(linux);

            List<StartBeanItem> others = new ArrayList<>();
            for (Object item : all) {
                StartBeanItem bean = (StartBeanItem) item;
                String filter = bean.getType();
                if (!Intrinsics.areEqual(filter, "1")) {
                    others.add(bean);
                }
            }
            List<StartBeanItem> othersList = CollectionsKt.toList(others);

            result = CollectionsKt.plus(othersList, linuxList);
        } catch (Throwable t) {
            result = ResultKt.createFailure(t);
        }

        // The catch branch stores a Result.Failure; replacing it with an empty list means the
        // final cast always sees a List.
        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            result = CollectionsKt.emptyList();
        }

        return (List) result;
    }

    /**
     * Returns true for every host whose body yields a non-empty list, but only the first such host
     * becomes the selection. An empty list returns false without recording anything, leaving the
     * caller to record parse_failed.
     */
    public static boolean handleResponse(String response, String host, String ip) {
        try {
            String decoded = decodeResponse(response);
            List startList = decodeStartConfig(decoded);
            if (!startList.isEmpty()) {
                recordProbe(host, ip, true, null);
                boolean firstSuccess = resultSelected.compareAndSet(false, true);
                if (firstSuccess) {
                    selectedSource.set(host);
                    LineSelectCache.INSTANCE.saveAlistSuccess(host);
                    ExecutorService pool = workerPool;
                    if (pool != null) {
                        // Stopping the pool interrupts the remaining probes, which probeSource
                        // checks before fetching.
                        pool.shutdownNow();
                    }
                    mainHandler.post(new SuccessRunnable(startList, host, 1));
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Single-host fetch outside a selection: a blank host returns null with nothing recorded; a
     * failure is recorded and returns null; a success is recorded and returns the list. allowWrite
     * decides whether the host is saved as last success. Example: error "timeout" after 2
     * redirects is recorded as "timeout redirects=2"; a blank message becomes "fetch_failed".
     */
    public static List fetchSourceList(String host, boolean allowWrite) {
        if (StringUtils.isBlank(host)) {
            return null;
        }
        String ip = LineSelectReport.resolveHostIps(host);
        try {
            String targetUrl = HostUtils.buildProbeUrl(host);
            AlistProbeClient.FetchResult result = AlistProbeClient.INSTANCE.fetch(host, targetUrl);
            if (!result.getSuccess()) {
                StringBuilder errBuilder = new StringBuilder();
                String e2 = result.getError();
                String err = e2 != null ? e2 : "";
                errBuilder.append(err);
                if (result.getRedirectCount() > 0) {
                    if (errBuilder.length() > 0) {
                        errBuilder.append(' ');
                    }
                    errBuilder.append("redirects=" + result.getRedirectCount());
                }
                String e = errBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(e, "StringBuilder().apply(builderAction).toString()");
                recordProbe(host, ip, false, StringUtils.isBlank(e) ? "fetch_failed" : e);
                return null;
            }
            String decoded = decodeResponse(result.getBody());
            List list = decodeStartConfig(decoded);
            if (list.isEmpty()) {
                recordProbe(host, ip, false, "parse_failed");
                return null;
            }
            recordProbe(host, ip, true, null);
            if (allowWrite) {
                LineSelectCache.INSTANCE.saveAlistSuccess(host);
            }
            return list;
        } catch (Exception e3) {
            e3.getMessage();
            String e4 = e3.getMessage();
            recordProbe(host, ip, false, e4 != null ? e4 : "unknown");
            return null;
        }
    }

    /**
     * Returns true only when this host's body decoded to a non-empty list. An interrupted thread
     * returns at once without recording, so probes cancelled after a winner leave no entry.
     */
    public static boolean probeSource(String host) {
        boolean selected = false;
        if (Thread.currentThread().isInterrupted()) {
            return false;
        }
        String ip = LineSelectReport.resolveHostIps(host);
        try {
            String targetUrl = HostUtils.buildProbeUrl(host);
            AlistProbeClient.FetchResult result = AlistProbeClient.INSTANCE.fetch(host, targetUrl);
            if (!result.getSuccess()) {
                StringBuilder errBuilder = new StringBuilder();
                String e2 = result.getError();
                String err = e2 != null ? e2 : "";
                errBuilder.append(err);
                if (result.getRedirectCount() > 0) {
                    if (errBuilder.length() > 0) {
                        errBuilder.append(' ');
                    }
                    errBuilder.append("redirects=" + result.getRedirectCount());
                }
                // Appends the final URL when the fetch ended somewhere other than the probe URL,
                // such as after redirects.
                if (!StringUtils.isBlank(result.getFinalUrl()) && !Intrinsics.areEqual(result.getFinalUrl(), targetUrl)) {
                    if (errBuilder.length() > 0) {
                        errBuilder.append(' ');
                    }
                    errBuilder.append("final=");
                    errBuilder.append(result.getFinalUrl());
                }
                String e4 = errBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(e4, "StringBuilder().apply(builderAction).toString()");
                recordProbe(host, ip, false, StringUtils.isBlank(e4) ? "fetch_failed" : e4);
            } else if (handleResponse(result.getBody(), host, ip)) {
                selected = true;
            } else {
                recordProbe(host, ip, false, "parse_failed");
            }
        } catch (Exception e3) {
            e3.getMessage();
            String e5 = e3.getMessage();
            String errMsg = e5 != null ? e5 : "unknown";
            recordProbe(host, ip, false, errMsg);
        }
        return selected;
    }

    /**
     * Probes newly added sources in the background, outside any selection, so their results are in
     * the probe log before they are ever needed. Only the main process does it.
     */
    public static void startBackgroundTestIfMainProcess(List<String> sources) {
        // Below API 28 the process name is not checked, so every process runs the test.
        if (Build.VERSION.SDK_INT >= 28
                && !PlayerApplication.appContext.getPackageName().equals(Application.getProcessName())) {
            return;
        }
        // Copied so later changes to the caller's list cannot reach the background thread.
        List<String> copy = new ArrayList<>(sources);
        Thread thread = new Thread(() -> {
            for (String source : copy) {
                // false keeps background results from overwriting the remembered last successful
                // host.
                fetchSourceList(source, false);
            }
        }, "alist-bg-test");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Each outcome goes to probeResults, the debug log and the cache. The log text joins "ip=…",
     * the host extra and the error with single spaces, skipping blank parts.
     */
    public static void recordProbe(String host, String ip, boolean success, String error) {
        String extra = AuthHolder.hostExtra(host);
        LineSelectReport.ProbeRecord record = new LineSelectReport.ProbeRecord(host, ip, success, error, extra);
        probeResults.add(record);
        CdnLineDebugLog debugLog = CdnLineDebugLog.INSTANCE;
        StringBuilder message = new StringBuilder();
        if (!StringUtils.isBlank(ip)) {
            message.append("ip=" + ip);
        }
        if (extra != null && !StringUtils.isBlank(extra)) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(extra);
        }
        if (error != null && !StringUtils.isBlank(error)) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(error);
        }
        String text = message.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder().apply(builderAction).toString()");
        debugLog.lineSelectProbe("alist", host, success, text);
        LineSelectCache.INSTANCE.recordAlistProbe(host, ip, success, error);
    }

}
