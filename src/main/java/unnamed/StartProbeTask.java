/*
 * Runs after a host probe fails, using state shared in AppState and CdnLineSelector2. It records
 * the failure and, when a DNS cache exists, blocks the current host. Then it either hands control
 * to a pending callback, or re-probes only the start items whose first domain is not blocked. When
 * no item remains, it starts the cached phase on a cache hit, or otherwise reports a total
 * failure.
 */
package unnamed;

import com.ralrenia.cache.bean.StartBeanItem;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;

public final class StartProbeTask extends Lambda<Unit> implements Function0<Unit> {
    public final List<StartBeanItem> items;

    public StartProbeTask(List<StartBeanItem> items) {
        super(0);
        this.items = items;
    }

    @Override
    public final Unit invoke() {
        String lastError = AppState.lastError;
        // Falls back to "api_probe_failed" when no last error was stored.
        AppState.INSTANCE.recordProbe(lastError == null ? "api_probe_failed" : lastError, false);
        if (!StringsKt.isBlank(AppState.INSTANCE.getHostName()) && AppState.INSTANCE.getDnsCache() != null) {
            CdnLineSelector2.INSTANCE.addBlockedHost(AppState.INSTANCE.getHostName());
        }

        Function0<Unit> onComplete = AppState.INSTANCE.getPendingCallback();
        // The pending callback is cleared before it runs, so it fires once, and the attempt
        // counter restarts at 0.
        if (onComplete != null) {
            AppState.INSTANCE.setPendingCallback(null);
            AppState.INSTANCE.setAttemptIndex(0);
            onComplete.invoke();
        } else {
            // keep only items with a host that is not blocked
            ArrayList<StartBeanItem> usableItems = new ArrayList<>();
            for (StartBeanItem item : this.items) {
                // Only the first domain of each item is checked. A missing one becomes "", which
                // counts as blank and therefore unusable.
                String host = CollectionsKt.firstOrNull(item.getDomain());
                if (host == null) {
                    host = "";
                }

                boolean usable;
                if (!StringsKt.isBlank(host)) {
                    boolean blocked;
                    // Without a DNS cache the block list is not consulted, so every non-blank host
                    // is usable.
                    if (AppState.INSTANCE.getDnsCache() != null) {
                        blocked = CdnLineSelector2.INSTANCE.getBlockedHosts().contains(host);
                    } else {
                        blocked = false;
                    }
                    usable = !blocked;
                } else {
                    usable = false;
                }

                if (usable) {
                    usableItems.add(item);
                }
            }

            // For example, with first domains a (blocked), none and b, only the b item is probed
            // again. If b were blocked too, this empty branch would run.
            if (usableItems.isEmpty()) {
                if (AppState.INSTANCE.getCacheHit()) {
                    AppState.INSTANCE.setAttemptIndex(0);
                    if (AppState.INSTANCE.getDnsCache() != null) {
                        int logLevel = LogConfig.TAG;
                        CdnLineSelector2.INSTANCE.getBlockedHosts().size();
                        CdnLineSelector2.INSTANCE.startCachedPhase();
                    }
                } else {
                    String error = AppState.lastError;
                    // Reports with the stored error, or "api_all_failed" when none exists.
                    AppState.INSTANCE.onProbeFailure(error == null ? "api_all_failed" : error, false);
                }
            } else {
                // Passes a mutable copy of the filtered items along with the current cache-hit
                // flag.
                AppState.INSTANCE.probeHosts(CollectionsKt.toMutableList(usableItems), AppState.INSTANCE.getCacheHit(), false);
            }
        }

        return Unit.INSTANCE;
    }
}
