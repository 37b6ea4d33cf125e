/*
 * Operator that passes every upstream signal to the downstream observer unchanged, without
 * applying any function to values. Subscribing wraps the downstream in a MapSubscriber. The
 * MapSubscriber also serves as the downstream's Disposable and forwards dispose to the upstream.
 */
package unnamed;

public final class MapOperator<T> extends SourceOperator<T, T> {

    public static final class MapSubscriber<T> implements ResultObserver<T>, Disposable {
        public final ResultObserver<? super T> downstream;
        public Disposable upstream;

        public MapSubscriber(ResultObserver<? super T> downstream) {
                this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            // Valid only after onSubscribe has stored the upstream, because the field is null
            // before that.
            this.upstream.dispose();
        }

        @Override
        public final void onComplete() {
                this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
                this.downstream.onError(th);
        }

        @Override
        public final void onNext(T t) {
                this.downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // Only when validate accepts the new disposable is it stored and the downstream handed
            // this wrapper.
            if (DisposableChecks.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public MapOperator(Source source) {
        super(source);
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> resultObserver) {
        MapSubscriber<T> subscriber = new MapSubscriber<>(resultObserver);
        this.source.subscribe(subscriber);
    }
}
