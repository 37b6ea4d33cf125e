package unnamed;

import java.util.concurrent.ThreadFactory;

/** Names the report sender's thread and keeps it from holding the process open. */
public final class ThreadFactoryImpl implements ThreadFactory {
    public final int kind;

    public ThreadFactoryImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "apm-report");
        thread.setDaemon(true);
        return thread;
    }
}
