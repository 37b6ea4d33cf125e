package unnamed;

import com.ralrenia.cache.bean.StartBeanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs when a probe fails. It records the error, blocks the current host, then either hands off to
 * a pending callback or retries with the hosts that are left.
 */
public final class StartProbeTask extends r71 implements yp0 {
    public final List<StartBeanItem> items;

    public StartProbeTask(List<StartBeanItem> items) {
        super(0);
        this.items = items;
    }

    @Override
    public final Object invoke() {
        String lastError = AppState.lastError;
        AppState.failProbe(lastError == null ? "api_probe_failed" : lastError, false);
        // The host is blocked only if it is non-empty and a session exists.
        if (!ni2.q(AppState.currentHost) && AppState.currentSession != null) {
            CdnLineSelector2.addBlockedHost(AppState.currentHost);
        }

        yp0<yr2> onComplete = AppState.onComplete;
        if (onComplete != null) {
            // The callback is cleared before it is invoked, so it runs at most once.
            AppState.onComplete = null;
            AppState.probeIndex = 0;
            onComplete.invoke();
        } else {
            // keep only items with a host that is not blocked
            ArrayList<StartBeanItem> usableItems = new ArrayList<>();
            for (StartBeanItem item : this.items) {
                String host = xz.G1(item.getDomain());
                if (host == null) {
                    host = "";
                }

                boolean usable;
                // Items with no host, or a blank one, are never usable. Blocking is checked only
                // while a session exists.
                if (!ni2.q(host)) {
                    boolean blocked;
                    if (AppState.currentSession != null) {
                        blocked = CdnLineSelector2.blockedHosts.contains(host);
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

            if (usableItems.isEmpty()) {
                // With fullAlist set, running out of hosts finishes the probe; otherwise it
                // reports that every host failed.
                if (AppState.fullAlist) {
                    AppState.probeIndex = 0;
                    if (AppState.currentSession != null) {
                        int logLevel = LogConfig.TAG;
                        CdnLineSelector2.blockedHosts.size();
                        CdnLineSelector2.onProbeFinished();
                    }
                } else {
                    String error = AppState.lastError;
                    AppState.failAll(error == null ? "api_all_failed" : error, false);
                }
            } else {
                AppState.startProbe(xz.S1(usableItems), AppState.fullAlist, false);
            }
        }

        return yr2.a;
    }
}
