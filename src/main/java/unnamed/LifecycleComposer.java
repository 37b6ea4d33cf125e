package unnamed;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * ActivityTransformer under the name some screens use.
 */
public final class LifecycleComposer<T> extends ActivityTransformer<T> {

    public LifecycleComposer(LifecycleProvider<ActivityEvent> activity) {
        super(activity);
    }
}
