/*
 * Observable operator that subscribes each observer to the source through a
 * DisposableLambdaObserver. The hook stored in predicate runs with the upstream Disposable when
 * subscription starts. The action stored in scheduler, which is always the empty action, runs on
 * dispose.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.DisposableLambdaObserver;

public final class ResumeOperator<T> extends Observable<T> {
    public final ObservableSource<T> source;
    public final Consumer<? super Disposable> predicate;
    public final Action scheduler;

    public ResumeOperator(ObservableSource<T> source, Consumer<? super Disposable> hook) {
        this.source = source;
        Action action = Functions.EMPTY_ACTION;
        this.predicate = hook;
        this.scheduler = action;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // Each subscriber gets its own wrapper, so the hook runs once for every subscription.
        source.subscribe(new DisposableLambdaObserver<T>(observer, this.predicate, this.scheduler));
    }
}
