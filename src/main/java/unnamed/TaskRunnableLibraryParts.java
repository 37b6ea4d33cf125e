/*
 * Runs one of several small tasks picked by taskId, each on a payload that run casts to the type
 * that case needs. The pair is fixed at construction and run holds no other state, so each call
 * repeats the same task. The cases cover a pending queued operation, reapplying a holder's current
 * state, removing observers from their registries, cancelling a future, releasing an image surface
 * once, closing a session in state 2, and recreating an activity; the rest hand the payload to a
 * library method.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.ralrenia.cache.ui.page.games.HomeGamesFragment;
import com.ralrenia.cache.ui.page.main.MainActivity;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Future;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in TaskRunnable.java: CameraX and datatransport tasks, androidx core's activity
// recreate, emoji2, lifecycle, media3 preload and mediarouter callbacks.
final class TaskRunnableLibraryParts implements Runnable {
    /**
     * Values with no case, such as 9 or any number outside 0 to 12, make run return without doing
     * anything.
     */
    public final int taskId;
    /**
     * Must be of the type the case for taskId casts to; a mismatched pair throws
     * ClassCastException when run is called.
     */
    public final Object payload;

    TaskRunnableLibraryParts(final int taskId, final Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    public final void run() {
        switch (taskId) {
            case 0:
                QueuedOperation.runPending((QueuedOperation) this.payload);
                return;

            case 1: {
                final StateHolder target = (StateHolder) payload;
                target.apply(target.current.state);
                return;
            }

            case 2: {
                Set<RegisteredObserver> set = (LinkedHashSet<RegisteredObserver>) payload;
                int flags = ObserverRegistry$Config.flags;
                // Each observer is removed through the registry it reports, so observers held by
                // different registries are all handled in one pass.
                for (RegisteredObserver observer : set) {
                    observer.getRegistry().remove(observer);
                }
                return;
            }

            case 3: {
                Future future = (PendingFuture) this.payload;
                ListenerHost.Handle listenerHandle = ListenerHost.HANDLE;
                // Passing true allows a task that is already running to be interrupted, not only
                // one that has not started.
                future.cancel(true);
                return;
            }
            case 4: {
                ImageProcessingSurface target3 = (ImageProcessingSurface) this.payload;
                // The released flag is read and set under the lock, so a second run, even from
                // another thread, returns without touching the reader and surfaces again.
                synchronized (target3.lock) {
                    if (!target3.released) {
                        target3.inputReader.discard();
                        target3.inputReader.close();
                        target3.inputSurface.release();
                        target3.surfaceReference.release();
                        target3.released = true;
                    }
                    return;
                }
            }
            case 5: {
                SessionController.StateCallback callback =
                        (SessionController.StateCallback) (SessionEvents.Listener) payload;
                // Any state other than 2 leaves the session open.
                if (callback.this$0.state == 2) {
                    callback.this$0.closeSession(false);
                }
                return;
            }
            case 6: {
                final Activity activity = (Activity) this.payload;
                int requestCode = ActivityHelper.requestCode;
                // A finishing activity is not recreated at all.
                if (!activity.isFinishing()) {
                    final int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    attempt: {
                        // Reading the helper's field makes sure its reflective lookups are done.
                        if (sdkInt >= 28) {
                            Class<?> threadClass = RecreateHelper.activityThreadClass;
                            activity.recreate();
                        } else {
                            Class<?> threadClass = RecreateHelper.activityThreadClass;
                            // API 26 and 27 need the reflective relaunch method; below 26 the stop
                            // method lookups must have succeeded instead.
                            boolean oreo = sdkInt == 26 || sdkInt == 27;
                            final Method relaunchMethod = RecreateHelper.requestRelaunchMethod;
                            // A missing member leaves recreated false, so the plain recreate at
                            // the end runs.
                            if ((oreo && relaunchMethod == null)
                                    || (RecreateHelper.stopMethod == null && RecreateHelper.performStopMethod == null)) {
                                break attempt;
                            }
                            try {
                                // The token and main thread are read reflectively from the
                                // activity; a null for either falls back to a plain recreate.
                                final Object token = RecreateHelper.tokenField.get(activity);
                                if (token == null) {
                                    break attempt;
                                }
                                final Object mainThread = RecreateHelper.mainThreadField.get(activity);
                                if (mainThread == null) {
                                    break attempt;
                                }
                                final Application application = activity.getApplication();
                                final RecreateHelper.LifecycleCheck callbacks = new RecreateHelper.LifecycleCheck(activity);
                                // The callbacks are registered and the token check posted before
                                // relaunching; the finally block posts their removal even when the
                                // relaunch throws.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                final Handler handler = RecreateHelper.mainHandler;
                                handler.post(new TokenCheckRunnable(callbacks, token));
                                try {
                                    if (oreo) {
                                        relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE,
                                                null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    handler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                }
                            } catch (Throwable ignored) {
                                break attempt;
                            }
                        }
                        // Reached only when no step broke out of the block.
                        recreated = true;
                    }
                    // Every path that broke out of the attempt ends here with a plain recreate.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 7:
                ((androidx.emoji2.text.g.b) this.payload).c();
                return;
            case 8:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.payload);
                return;
            case 10:
                PreloadMediaSource.b((PreloadMediaSource) this.payload);
                return;
            case 11:
                ((androidx.mediarouter.media.g.f) this.payload).b();
                return;
            case 12:
                ((PendingUpdate) this.payload).apply(true);
                return;
        }
    }
}
