/*
 * Measures foreground sessions by counting the app's started activities. When the count rises from
 * 0 to 1, the session start is stamped; when it falls back to 0, the end is stamped and both times
 * are posted as a SubmitUserTimeEvent on the default EventBus. It must be registered as
 * application lifecycle callbacks before the first activity starts, or the count drifts. The other
 * callbacks only check their arguments.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralrenia.cache.bean.SubmitUserTimeEvent;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class UserTimeTracker implements Application.ActivityLifecycleCallbacks{

    /** 记录页面数，计数 */
    public int activityCount ;
    /** 主动记录的会话开始时间 */
    public long sessionStartTime ;
    /** 主动记录的会话结束时间 */
    public long sessionEndTime ;
    /** 应用是否已进入后台 */
    public boolean inBackground;


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.toString();
        activityCount++;

        // The session starts when the app comes to the front: at the launch and at each return from background.
        if (activityCount == 1) {
            //应用在前台
            inBackground = false;
            // Wall-clock milliseconds, so a change to the device clock shifts the measured
            // session.
            sessionStartTime = new Date().getTime();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Moving between two activities does not end the session: the new one starts before the
        // old one stops, so the count stays at 1 or more.
        activityCount--;

        if (activityCount == 0) {
            //应用在后台
            inBackground = true;
            // Example: a start at 1,000 ms and a stop at 61,000 ms post an event spanning 60
            // seconds.
            sessionEndTime = new Date().getTime();
            // Posted on the thread that delivers onActivityStopped, which is the main thread for
            // lifecycle callbacks.
            EventBus.getDefault().post(new SubmitUserTimeEvent(sessionStartTime, sessionEndTime));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
