/*
 * An Rx Observable that emits Unit each time the given view is clicked. Subscribing sets a click
 * listener on the view that also acts as the subscriber's Disposable, so emissions stop once it is
 * disposed. Subscribing from any thread other than the main thread reports an
 * IllegalStateException naming the current thread instead.
 */
package unnamed;

import android.os.Looper;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import io.reactivex.Observable;

public final class ViewClickObservable extends Observable<Unit> {
    public final View view;

    public ViewClickObservable(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super Unit> resultObserver) {
        Intrinsics.checkParameterIsNotNull(resultObserver, "observer");
        // Subscribing must happen on the main looper's thread because it calls setOnClickListener
        // on the view.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            FunctionsHelper.EmptyRunnable emptyRunnable = FunctionsHelper.EMPTY_RUNNABLE;
            // The observer receives onSubscribe, with a disposable wrapping an empty runnable,
            // before onError.
            resultObserver.onSubscribe(new RunnableDisposable(emptyRunnable));
            Thread thread = Thread.currentThread();
            Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
            String message = "Expected to be called on the main thread but was " + thread.getName();
            resultObserver.onError(new IllegalStateException(message));
            return;
        }
        View view = this.view;
        ViewClickListener listener = new ViewClickListener(view, resultObserver);
        resultObserver.onSubscribe(listener);
        // Setting the listener replaces any earlier click listener on the view, so only the latest
        // subscriber receives clicks.
        view.setOnClickListener(listener);
    }

    public static final class ViewClickListener extends MainThreadDisposableBase implements View.OnClickListener {
        public final View view;
        public final ResultObserver<? super Unit> observer;

        @Override
        public final void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "v");
            // Clicks that arrive after disposal are ignored rather than delivered.
            if (!disposed.get()) {
                this.observer.onNext(Unit.INSTANCE);
            }
        }

        public ViewClickListener(View view, ResultObserver<? super Unit> resultObserver) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(resultObserver, "observer");
            this.view = view;
            this.observer = resultObserver;
        }
    }
}
