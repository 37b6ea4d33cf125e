/*
 * Activity lifecycle callbacks that only null-check their arguments, except onActivityDestroyed,
 * which also passes the activity to AiSourceConfig.removeActivity. onActivitySaveInstanceState
 * forwards to the public saveInstanceState, which checks both the activity and the bundle.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // checkNotNullParameter throws as soon as the platform passes a null activity, before any
        // other work.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Public, so it can also be called directly; it only rejects a null activity or bundle and
     * writes nothing into outState.
     */
    public final void saveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        saveInstanceState(activity, outState);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Runs after the null check, so removeActivity is only handed a non-null activity.
        AiSourceConfig.removeActivity(activity);
    }
}
