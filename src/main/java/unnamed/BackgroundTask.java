/*
 * A Runnable that picks its job from taskType. Type 0 waits five seconds and then flushes
 * ReportManager's pending data to storage. Any other value runs InternalServiceDomainSync's
 * bootstrap sync at once.
 */
package unnamed;

import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.cdnline.InternalServiceDomainSync;

public final class BackgroundTask implements Runnable {
    public final int taskType;

    public BackgroundTask(int i) {
        this.taskType = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                ReportManager reportManager = ReportManager.INSTANCE;
                try {
                    // If the thread is interrupted during the delay, the method returns without
                    // flushing.
                    Thread.sleep(5000L);
                } catch (InterruptedException e) {
                    return;
                }
                ReportManager.INSTANCE.getClass();
                ReportManager.flushPendingToStorage();
                return;
            default:
                InternalServiceDomainSync.runBootstrapSync();
                return;
        }
    }
}
