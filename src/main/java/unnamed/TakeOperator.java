/*
 * Passes at most the first upstream item to the downstream observer, then completes and disposes
 * the upstream. subscribeActual wraps each subscriber in a TakeSubscriber that counts down from
 * count, which is fixed at 1. The subscriber's done flag keeps a second terminal event from
 * reaching downstream.
 */
package unnamed;

public final class TakeOperator<T>
extends UpstreamOperator<T, T> {
    public final long count = 1L;

    public TakeOperator(UpstreamSource source) {
        super(source);
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> s) {
        TakeSubscriber<? super T> ts = new TakeSubscriber<T>(s, this.count);
        this.source.subscribe(ts);
    }

    public static final class TakeSubscriber<T>
    implements ResultObserver<T>,
    Disposable {
        public final ResultObserver<? super T> downstream;
        public long remaining;
        public Disposable upstream;
        public boolean done;

        public TakeSubscriber(ResultObserver<? super T> actual, long countLimit) {
            this.downstream = actual;
            this.remaining = countLimit;
        }

        @Override
        public final void onSubscribe(Disposable s) {
            if (DisposableUtil.validate(this.upstream, s)) {
                this.upstream = s;
                // A limit of 0 completes at once: the upstream is disposed, and downstream gets a
                // no-op disposable followed by onComplete.
                long n = this.remaining;
                ResultObserver<? super T> observer = this.downstream;
                if (n == 0L) {
                    this.done = true;
                    s.dispose();
                    observer.onSubscribe(NoOpDisposable.INSTANCE);
                    observer.onComplete();
                } else {
                    observer.onSubscribe(this);
                }
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                long n = this.remaining;
                // Decrements before the check. With limit 1, the first item sees n=1, sets
                // remaining to 0 and triggers completion after it is delivered; any later item
                // sees n<=0 and is dropped.
                this.remaining = n - 1L;
                if (n > 0L) {
                    boolean stop = this.remaining == 0L;
                    this.downstream.onNext(t);
                    if (stop) {
                        this.onComplete();
                    }
                }
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (this.done) {
                // An error after termination cannot go downstream, so it goes to the global
                // handler instead.
                GlobalErrorHandler.onError(t);
            } else {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onError(t);
            }
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onComplete();
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }
    }
}
