// Stand-in for RxBinding 2 (com.jakewharton.rxbinding2), which no registry here serves: only what the app calls.
package com.jakewharton.rxbinding2.view;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RxView {
    private RxView() {
    }

    /** Emits an item on each click of the view while subscribed; disposing removes the listener. */
    public static Observable<Object> clicks(final View view) {
        return new Observable<Object>() {
            @Override
            protected void subscribeActual(final Observer<? super Object> observer) {
                final Object click = new Object();
                MainThreadDisposable disposable = new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.setOnClickListener(null);
                    }
                };
                observer.onSubscribe(disposable);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!disposable.isDisposed()) {
                            observer.onNext(click);
                        }
                    }
                });
            }
        };
    }
}
