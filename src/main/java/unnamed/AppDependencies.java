/*
 * Holds a lazily built, process-wide RuntimeComponent and exposes the clocks, upload scheduler and
 * uploader that it supplies. initialize must run before getInstance, because getInstance throws
 * while the component is still null. The constructor also queues an IndexedTask on the starter's
 * executor as soon as the dependencies are stored.
 */
package unnamed;

import android.content.Context;

public final class AppDependencies implements RuntimeInterface {
    /**
     * Volatile, so the write made inside the double-checked block in initialize is visible to
     * threads that later read it in getInstance.
     */
    public static volatile RuntimeComponent component;
    public final TimeSource eventClock;
    public final TimeSource uptimeClock;
    public final UploadScheduler scheduler;
    public final EventUploader uploader;

    public AppDependencies(TimeSource eventClock, TimeSource uptimeClock, UploadScheduler scheduler, EventUploader uploader, WorkStarter starter) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        IndexedTask task = new IndexedTask(5, starter);
        starter.executor.execute(task);
    }

    public static AppDependencies getInstance() {
        // The field is read once into a local, so the null check and the provider call both use
        // the same component.
        RuntimeComponent current = AppDependencies.component;
        if (current == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return current.runtimeProvider.get();
    }

    public static void initialize(Context context) {
        if (component == null) {
            synchronized (AppDependencies.class) {
                if (component == null) {
                    component = new RuntimeComponent(context);
                }
            }
        }
    }
}
