/*
 * Creates threads for one of three uses chosen by the constructor's type: 0 and 1 delegate to
 * other factories, and any other value builds a daemon thread named sign-in-probe.
 */
package unnamed;

import com.ralrenia.cache.cdnline.CdnLineLauncher;
import com.ralrenia.cache.cdnline.ClientPublicIpResolver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public final class ProbeThreadFactory implements ThreadFactory {
    public final int type;

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = this.type;
        if (i == 0) {
            return CdnLineLauncher.createThread(runnable);
        }
        if (i == 1) {
            return ClientPublicIpResolver.createWorkerThread(runnable);
        }
        // Reading this static field makes SignInProbe initialize before the thread is created.
        ExecutorService executorService = SignInProbe.executor;
        Thread thread = new Thread(runnable, "sign-in-probe");
        thread.setDaemon(true);
        return thread;
    }

    public ProbeThreadFactory(int i) {
        this.type = i;
    }
}
