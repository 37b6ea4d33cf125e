package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.base.GSYBaseADActivityDetail$PlayerCallback;
import com.ralrenia.cache.player.CoverPlayer;
import com.ralrenia.cache.ui.page.ai.record.AIRecordActivity;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.widget.SmartPickVideo;
import com.ralrenia.cache.widget.RxSwipeCaptcha;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {

    public final int taskId;
    public final Object payload;

    public TaskRunnable(final int taskId, final Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The task id picks which action runs on the payload; each case casts the payload to its
        // own type, so a mismatched pair fails with ClassCastException.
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
                for (RegisteredObserver observer : set) {
                    // Each observer is removed from its own registry, so a set may span several
                    // registries.
                    observer.getRegistry().remove(observer);
                }
                return;
            }

            case 3: {
                Future future = (PendingFuture) this.payload;
                ListenerHost.Handle listenerHandle = ListenerHost.HANDLE;
                // Cancels with interruption allowed, so a running task may be interrupted.
                future.cancel(true);
                return;
            }
            case 4: {
                ImageProcessingSurface target3 = (ImageProcessingSurface) this.payload;
                // Releasing under the lock with the released flag makes repeated calls a no-op, so
                // the resources are released only once.
                synchronized (target3.lock) {
                    if (!target3.released) {
                        // Pending images are discarded before the reader closes, then both
                        // surfaces are released.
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
                // The session is closed only in state 2; other states leave it alone.
                if (callback.this$0.state == 2) {
                    callback.this$0.closeSession(false);
                }
                return;
            }
            case 6: {
                final Activity activity = (Activity) this.payload;
                int requestCode = ActivityHelper.requestCode;
                // A finishing activity is never recreated.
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
                            boolean oreo = sdkInt == 26 || sdkInt == 27;
                            final Method relaunchMethod = RecreateHelper.requestRelaunchMethod;
                            // Without the needed reflective methods, it falls back to a plain
                            // recreate below.
                            if ((oreo && relaunchMethod == null)
                                    || (RecreateHelper.stopMethod == null && RecreateHelper.performStopMethod == null)) {
                                break attempt;
                            }
                            try {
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
                                // The lifecycle callbacks are registered before relaunching and
                                // unregistered in a posted task, so they watch the relaunch and
                                // are removed even if it throws.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                final Handler handler = RecreateHelper.mainHandler;
                                handler.post(new TokenCheckRunnable(callbacks, token));
                                try {
                                    if (oreo) {
                                        // Only on API 26 and 27 is the relaunch requested through
                                        // the main thread object using the activity token.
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
                        // Reached only when no break was taken; every failed lookup, null field or
                        // thrown error instead falls through to activity.recreate.
                        recreated = true;
                    }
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
            case 9:
                ((HandlerThread) this.payload).quit();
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
            case 13:
                ((SmartPickVideo) ((GSYBaseADActivityDetail$PlayerCallback) this.payload).this$0.getGSYVideoPlayer()).restartPlay();
                return;
            case 14: {
                String sourceId = (String) this.payload;
                LineSelector selector = LineSelector.INSTANCE;
                NullChecks.checkParameter(sourceId, "$sourceId");
                // The success message is posted only when no line is selected; trailing
                // punctuation and spaces are trimmed from it first.
                if (LineSelector.currentLine == null) {
                    LineEvents.message.postValue(TextTrimmer.trimEnd("\u7ebf\u8def\u9009\u62e9\u6210\u529f",
                            '!', '.', '\u3002', '\u2026', ' '));
                }
                int level = AppFlags.level;
                return;
            }
            case 15:
                ((CoverPlayer) this.payload).startPlayLogic();
                return;
            case 16: {
                AppActivity activity = (AIRecordActivity) this.payload;
                NullChecks.checkParameter(activity, "this$0");
                activity.dismissDialog();
                ToastUtils.b("\u6e05\u9664\u6210\u529f\uff01");
                return;
            }
            case 17: {
                final HomeGamesFragment homeGamesFragment = (HomeGamesFragment) this.payload;
                final int hint = HomeGamesFragment.DEFAULT_FLAG;
                NullChecks.checkParameter(homeGamesFragment, "this$0");
                final com.binioter.guideview.b guideBuilder = new com.binioter.guideview.b();
                final TextView tvRecharge = homeGamesFragment.tvRecharge;
                if (tvRecharge == null) {
                    NullChecks.throwUninitialized("tvRecharge");
                    throw null;
                }
                guideBuilder.e(tvRecharge);
                guideBuilder.a();
                guideBuilder.b();
                guideBuilder.c();
                guideBuilder.d();
                final boolean fromMain = homeGamesFragment.requireActivity() instanceof MainActivity;
                final RechargeGuideComponent component = new RechargeGuideComponent();
                // A builder can produce one guide; reuse after building throws.
                if (guideBuilder.b) {
                    throw new GuideBuildException("Already created, rebuild a new one.");
                }
                guideBuilder.c.add(component);
                final com.binioter.guideview.a guide = new com.binioter.guideview.a();
                final GuideComponent[] components = new GuideComponent[guideBuilder.c.size()];
                guide.c = (GuideComponent[]) guideBuilder.c.toArray(components);
                guide.a = guideBuilder.a;
                // The builder's state is handed to the guide and then cleared, so it cannot be
                // built again.
                guideBuilder.c = null;
                guideBuilder.a = null;
                guideBuilder.b = true;
                guide.b(homeGamesFragment.requireActivity());
                return;
            }
            case 18: {
                final com.bumptech.glide.a glide = com.bumptech.glide.a.b((Context) this.payload);
                glide.getClass();
                final char[] charTable = GlideThreadUtil.charTable;
                // Clearing here is disk work and must run off the main thread; the main thread
                // throws IllegalArgumentException.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
                glide.a.f.a().clear();
                return;
            }
            default: {
                // Every task id outside 0 to 18 resets the swipe captcha.
                final RxSwipeCaptcha rxSwipeCaptcha = (RxSwipeCaptcha) this.payload;
                int mode = RxSwipeCaptcha.DEFAULT_MODE;
                NullChecks.checkParameter(rxSwipeCaptcha, "this$0");
                rxSwipeCaptcha.reset();
                return;
            }
        }
    }
}
