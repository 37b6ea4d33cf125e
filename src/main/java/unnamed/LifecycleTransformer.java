/*
 * Makes an Observable do its work on the IO scheduler and deliver results on the Android main
 * thread. It then wraps the stream in ResumeOperator with an ActionDispatcher of kind 17 bound to
 * the activity, and ends it once that activity reaches DESTROY.
 */
package unnamed;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class LifecycleTransformer<T> implements ObservableTransformer<T, T> {

    public final RxAppCompatActivity activity;

    public LifecycleTransformer(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ObservableSource<T> apply(Observable<T> upstream) {
        Observable request = upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        RxAppCompatActivity activity;
        return new ResumeOperator<>(request, new ActionDispatcher(17, activity = this.activity))
                .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }
}
