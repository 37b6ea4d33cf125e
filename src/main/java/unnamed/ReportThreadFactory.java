/*
 * Thread factory whose kind selects the thread: kind 0 builds a named report-drain thread, and any
 * other kind delegates to AlistDomainSync.
 */
package unnamed;

import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.cdnline.AlistDomainSync;

import java.util.concurrent.ThreadFactory;

public final class ReportThreadFactory implements ThreadFactory {

    /** 0: report drain thread; any other value: domain sync thread. */
    public final int kind;

    public ReportThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.kind){
            case 0:
                ReportManager reportManager = ReportManager.INSTANCE;
                Thread thread = new Thread(r, "apm-report-drain");
                // As a daemon, the thread does not keep the JVM alive at exit; it also gets the
                // lowest scheduling priority.
                thread.setDaemon(true);
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            default:
                return AlistDomainSync.newDaemonThread(r);
        }
    }
}
