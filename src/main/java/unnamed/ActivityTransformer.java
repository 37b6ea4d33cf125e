package unnamed;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call on the IO scheduler, delivers on the main thread and ends it when the activity is
 * destroyed.
 */
public class ActivityTransformer<T> implements ObservableTransformer<T, T> {
    public final LifecycleProvider<ActivityEvent> activity;

    public ActivityTransformer(LifecycleProvider<ActivityEvent> activity) {
        this.activity = activity;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }
}
