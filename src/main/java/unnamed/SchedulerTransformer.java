package unnamed;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * ActivityTransformer under the name some screens use.
 */
public final class SchedulerTransformer<T> extends ActivityTransformer<T> {

    public SchedulerTransformer(LifecycleProvider<ActivityEvent> activity) {
        super(activity);
    }
}
