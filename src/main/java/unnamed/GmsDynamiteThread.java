/*
 * Runs a thread named "GmsDynamite" at Android's lowest priority, 19, that blocks in wait() on
 * itself with no end and exits only when interrupted.
 */
package unnamed;

public final class GmsDynamiteThread extends Thread {

    public GmsDynamiteThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
