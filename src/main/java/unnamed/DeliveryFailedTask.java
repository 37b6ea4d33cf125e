package unnamed;

import com.example.reportdemo.utils.ReportManager;

/** After no host took a report, tries the queue again FLUSH_INTERVAL_MS later. */
public final class DeliveryFailedTask implements Runnable {
    public final int kind;

    public DeliveryFailedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ReportManager.mainHandler.postDelayed(ReportManager::scheduleFlush, ReportManager.FLUSH_INTERVAL_MS);
    }
}
