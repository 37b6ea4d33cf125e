package unnamed;

/**
 * Ends an Alist selection that had no failure callback: every line failed, so the splash is told
 * to show its tips.
 */
public final class FailureRunnable implements Runnable {
    @Override
    public void run() {
        StatusHolder.statusCode.postValue(-1);
        StatusHolder.statusMessage.postValue("全部线路获取失败！请重试...");
    }
}
