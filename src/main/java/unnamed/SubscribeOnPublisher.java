/*
 * Subscribes to the upstream source through a scheduler. subscribeActual gives the downstream a
 * wrapper subscriber and then schedules a task that subscribes that wrapper to the source. The
 * wrapper passes every signal straight to the downstream. It holds two cancel handles: its own
 * AtomicReference value for the scheduled task, and the upstream field for the source's
 * subscription. Disposing it cancels both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnPublisher<T> extends UpstreamObservable<T, T> {
    public final TaskScheduler scheduler;

    public SubscribeOnPublisher(StreamSource<T> source, TaskScheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> resultObserver) {
        SubscribeOnSubscriber<T> subscriber = new SubscribeOnSubscriber<>(resultObserver);
        // The downstream gets its handle before anything is scheduled, so it can dispose even
        // before the source is subscribed.
        resultObserver.onSubscribe(subscriber);
        SubscribeTask task = new SubscribeTask(subscriber);
        // The scheduled task's handle is stored into the subscriber itself, so dispose can cancel
        // a task that has not run yet.
        HandleHelper.setOnce(subscriber, this.scheduler.schedule(task));
    }

    /**
     * The subscriber's own reference slot holds the scheduler's handle.
     */
    public static final class SubscribeOnSubscriber<T> extends AtomicReference<CancelHandle> implements ResultObserver<T>, CancelHandle {
        public final ResultObserver<? super T> downstream;
        public final AtomicReference<CancelHandle> upstream;

        public SubscribeOnSubscriber(ResultObserver<? super T> resultObserver) {
            this.downstream = resultObserver;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public final void dispose() {
            HandleHelper.dispose(this.upstream);
            // Cancels the upstream subscription first, then the scheduled task.
            HandleHelper.dispose(this);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(CancelHandle handle) {
            // Stores the source's handle once; dispose later cancels it through this field.
            HandleHelper.setOnce(this.upstream, handle);
        }
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeOnSubscriber<T> subscriber;

        public SubscribeTask(SubscribeOnSubscriber<T> subscribeOnSubscriber) {
            this.subscriber = subscribeOnSubscriber;
        }

        @Override
        public final void run() {
            // Runs on the scheduler's thread; source is the upstream passed to the constructor.
            SubscribeOnPublisher.this.source.subscribe(this.subscriber);
        }
    }
}
