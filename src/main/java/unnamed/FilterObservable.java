/*
 * Filtering stage of a reactive stream: each subscriber gets a FilterObserver that passes on only
 * the items the predicate accepts, whether they are pushed through onNext or pulled through poll.
 */
package unnamed;

public final class FilterObservable<T> extends UpstreamObservable<T, T> {
    public final TestPredicate<? super T> predicate;

    public FilterObservable(StreamSource<T> source, TestPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, this.predicate));
    }

    public static final class FilterObserver<T> extends FuseableObserver<T, T> {
        public final TestPredicate<? super T> predicate;

        public FilterObserver(StreamObserver<? super T> actual, TestPredicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        /**
         * A predicate that throws ends the stream: after throwIfFatal, the upstream is disposed,
         * the error goes to onError and the item is dropped.
         */
        @Override
        public final void onNext(T t) {
            boolean ok;
            try {
                ok = this.predicate.test(t);
            } catch (Throwable error) {
                ErrorUtils.throwIfFatal(error);
                upstream.dispose();
                this.onError(error);
                return;
            }

            if (ok) {
                this.downstream.onNext(t);
            }
        }

        @Override
        public final int fusionMode() {
            return 0;
        }

        /**
         * Discards queued items until one passes or the queue is empty. With queue 1, 2, 3 and an
         * even-number test it drops 1 and returns 2, and predicate errors reach the caller.
         */
        @Override
        public final T poll() {
            Object o;
            do {
                o = this.queue.poll();
            } while (o != null
                    && !this.predicate.test((T) o));

            return (T) o;
        }
    }
}
