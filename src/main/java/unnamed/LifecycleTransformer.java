package unnamed;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Runs the call on the IO scheduler, delivers results on the main thread, and stops at the
 * activity's DESTROY event.
 */
public final class LifecycleTransformer implements ApiTransformer {

    public final RxAppCompatActivity activity;

    public LifecycleTransformer(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ApiObservable bindUntilDestroy(ApiCall upstream) {
        ApiRequest request = upstream.subscribeOn(SchedulerHolder.IO)
                .observeOn(MainThreadScheduler.get());

        RxAppCompatActivity activity;
        // takeUntil sits outermost so that the destroy event ends the whole chain, including the
        // ResumeOperator.
        return new ResumeOperator<>(request, new ActionDispatcher(17, activity = this.activity))
                .takeUntil(activity.bindUntilEvent(ActivityEvent.DESTROY));
    }
}
