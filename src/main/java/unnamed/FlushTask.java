package unnamed;

import com.example.reportdemo.utils.ReportManager;

/** One scheduled flush: clears the scheduled flag, then sends the queued reports. */
public final class FlushTask implements Runnable {
    public final int kind;

    public FlushTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ReportManager.flushScheduled.set(false);
        ReportManager.INSTANCE.sendPendingReports();
    }
}
