/*
 * Creates a new TaskScheduler on each get(). It pulls the executor, handler registry, clock,
 * record store and guard from their providers in that order and passes them to the scheduler's
 * constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements Factory {

    public final Provider<Executor> executorProvider;
    public final Provider<HandlerRegistry> handlerProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<RecordStore> storeProvider;
    public final Provider<SyncGuard> guardProvider;

    /**
     * The clock comes from a ClockFactory, while the other four are plain Providers.
     */
    public ExecutorFactory(Provider executorProvider, Provider handlerProvider, ClockFactory clockProvider, Provider storeProvider,Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
        this.guardProvider =guardProvider;
    }
    @Override
    public final Object get() {
        Executor executor = this.executorProvider.get();
        HandlerRegistry handler = this.handlerProvider.get();
        Clock clock = this.clockProvider.get();
        RecordStore store = this.storeProvider.get();
        SyncGuard guard =this.guardProvider.get();
        // Nothing is cached, so every call builds a separate scheduler with freshly resolved
        // dependencies.
        TaskScheduler scheduler = new TaskScheduler(executor, handler, clock, store,guard);

        return scheduler;
    }


}
