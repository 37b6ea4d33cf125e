/*
 * Packs a case number and two untyped arguments so that one Runnable class can carry many
 * unrelated callbacks for the camera, media, date-picker and line-selection code. run switches on
 * the id, casts both arguments to the types that case expects and does the work on whatever thread
 * runs it. The constructor takes the first argument, the id and the second argument in that order.
 * A mismatch between id and argument types surfaces only when run throws ClassCastException. Any
 * id above 19, or a negative one, reaches the default case.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Size;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralrenia.cache.cdnline.SupportDeepLink;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/** Runs one of several deferred actions, chosen by id, on two captured arguments. */
public final class TaskRunnable2 implements Runnable {
    public final int id;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                androidx.appcompat.app.e.a lock = (androidx.appcompat.app.e.a) this.first;
                Runnable runnable = (Runnable) this.second;
                // The first argument's call sits in finally, so it happens even when the runnable
                // throws.
                try {
                    runnable.run();
                } finally {
                    lock.b();
                }
                return;
            }
            case 1: {
                Dispatcher dispatcher = (Dispatcher) this.first;
                CancellableTask.CancelHandle handle = (CancellableTask.CancelHandle) this.second;
                // Reads the dispatcher's timestamp now and hands it to the resolver, then links
                // the new task's outcome to the given handle on the callback executor.
                long w = dispatcher.getTimestamp();
                FutureUtils.propagate(true, CancellableTask.create(new DispatcherResolver(dispatcher, w)), handle, AiSourceConfig.callbackExecutor());
                return;
            }
            case 2:
                ((WorkScheduler.Job) this.first).execute();
                return;
            case 3: {
                UpdateRequest request = (UpdateRequest) this.first;
                UpdateEvent update = (UpdateEvent) this.second;
                // Fails with NullPointerException before dispatch if the request has no callback.
                Objects.requireNonNull(request.callback);
                request.callback.onUpdate(update);
                return;
            }
            case 4: {
                SessionCallbacks.SessionConfigCallback c2 = (SessionCallbacks.SessionConfigCallback) this.first;
                CameraCaptureSession session = (CameraCaptureSession) this.second;
                // Forwards the capture session to the callback held by the config callback.
                c2.callback.onActive(session);
                return;
            }
            case 5: {
                ResourceHolder holder = (ResourceHolder) this.first;
                CancellableTask.CancelHandle handle = (CancellableTask.CancelHandle) this.second;
                holder.release();
                // The handle is optional: release always happens, but completion with null happens
                // only when a handle was given.
                if (handle == null) return;
                handle.complete(null);
                return;
            }
            case 6:
                ((UnsupportedHolder) this.first).getClass();
                throw null;
            case 7:
                ((UnimplementedCallback) this.first).getClass();
                throw null;
            case 8: {
                ObservableValue.ObserverAdapter source = (ObservableValue.ObserverAdapter) this.first;
                ObservableValue.Result result = (ObservableValue.Result) this.second;
                // Results that arrive after the adapter was deactivated are dropped.
                if (source.active.get()) {
                    boolean isSuccessful;
                    Throwable error = result.error;
                    // A result with no error counts as success, and its value is read as a preview
                    // state.
                    if (error == null) {
                        isSuccessful = true;
                    } else {
                        isSuccessful = false;
                    }
                    PreviewView.f idle = PreviewView.f.IDLE;
                    StateObserver target = source.observer;
                    if (isSuccessful) {
                        if (error != null) {
                            throw new IllegalStateException("Result contains an error. Does not contain a value.");
                        }
                        androidx.camera.view.a view = (androidx.camera.view.a) target;
                        view.getClass();
                        PreviewState.InternalState state = (PreviewState.InternalState) result.value;
                        if (state != PreviewState.InternalState.CLOSING && state != PreviewState.InternalState.CLOSED && state != PreviewState.InternalState.RELEASING && state != PreviewState.InternalState.RELEASED) {
                            // Opening, open and pending-open states start the stream future chain
                            // only while the view's flag is false, then set it, so repeated
                            // opening states start it once.
                            if ((state == PreviewState.InternalState.OPENING || state == PreviewState.InternalState.OPEN || state == PreviewState.InternalState.PENDING_OPEN) && !view.f) {
                                view.a(idle);
                                ArrayList arrayList4 = new ArrayList();
                                CameraHandle pending = view.a;
                                // The chain resolves the stream, then runs the start function and
                                // the dispatch function, all on the callback executor; its
                                // callback shares the same list and pending handle.
                                view.e = FutureUtils.transform(
                                        FutureChain.from(CancellableTask.create(new StreamResolver(view, pending, arrayList4)))
                                                .transformAsync(new StreamStartFunction(view), AiSourceConfig.callbackExecutor()),
                                        new DispatchFunction(2, view), AiSourceConfig.callbackExecutor());
                                FutureUtils.addCallback(view.e, new StreamCallback(view, arrayList4, pending), AiSourceConfig.callbackExecutor());
                                view.f = true;
                            }
                        } else {
                            // Closing, closed, releasing and released states pass IDLE to the view
                            // and, if its flag is set, clear the flag and cancel the stored future
                            // without interrupting it.
                            view.a(idle);
                            if (view.f) {
                                view.f = false;
                                Future future4 = view.e;
                                if (future4 != null) {
                                    future4.cancel(false);
                                    view.e = null;
                                }
                            }
                        }
                    } else {
                        // On error, any stored future is cancelled without interruption, and IDLE
                        // is passed to the view.
                        error.getClass();
                        androidx.camera.view.a view = (androidx.camera.view.a) target;
                        Future future4 = view.e;
                        if (future4 != null) {
                            future4.cancel(false);
                            view.e = null;
                        }
                        view.a(idle);
                    }
                }
                return;
            }
            case 9: {
                androidx.camera.view.d view = (androidx.camera.view.d) this.first;
                SurfaceRequestData request = (SurfaceRequestData) this.second;
                // Stores the request and its resolution in the holder; when the holder's check
                // returns false, the surface holder is given that fixed size.
                androidx.camera.view.d.b holder = view.f;
                holder.a();
                holder.b = request;
                Size size = request.resolution;
                holder.a = size;
                holder.d = false;
                if (!holder.b()) {
                    Logger3.debug("SurfaceViewImpl");
                    holder.this$0.e.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                }
                return;
            }
            case 10: {
                androidx.constraintlayout.motion.widget.c c2 = (androidx.constraintlayout.motion.widget.c) this.first;
                View[] views = (View[]) this.second;
                // A tag id of -1 skips its step: the first step tags every view with the current
                // nanoTime, and the second clears its tag on every view.
                if (c2.p != -1) {
                    for (View view : views) {
                        view.setTag(c2.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (c2.q != -1) {
                    for (View view : views) {
                        view.setTag(c2.q, null);
                    }
                }
                return;
            }
            case 11:
                // Ids 11 to 16 only pass both arguments to a static helper of the named media
                // library class.
                NetworkTypeObserver.a((NetworkTypeObserver) this.first, (NetworkTypeObserver.Listener) this.second);
                return;
            case 12:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) this.first, (Exception) this.second);
                return;
            case 13:
                DefaultAudioSink.c((AudioSink.Listener) this.first, (AudioSink.AudioTrackConfig) this.second);
                return;
            case 14:
                BasePreloadManager.a((BasePreloadManager) this.first, (MediaSource) this.second);
                return;
            case 15:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.first, (DecoderCounters) this.second);
                return;
            case 16:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.first, (SurfaceTexture) this.second);
                return;
            case 17: {
                com.google.android.material.datepicker.a holder = (com.google.android.material.datepicker.a) this.first;
                String text = (String) this.second;
                TextInputLayout layout = holder.a;
                Context context = layout.getContext();
                // Builds a three-line error: a header, the rejected text, and an example made from
                // the current date in the picker's format.
                String header = context.getString(R.string.mtrl_picker_invalid_format);
                String format = context.getString(R.string.mtrl_picker_invalid_format_use);
                // Spaces become char 160, the Unicode no-break space, so each value stays on one
                // line.
                String replace = text.replace(' ', (char) 160);
                Object[] objArr = new Object[1];
                String d2 = holder.c.format(new Date(CalendarUtils.currentCalendar().getTimeInMillis())).replace(' ', (char) 160);
                objArr[0] = d2;
                String b2 = String.format(context.getString(R.string.mtrl_picker_invalid_format_example), objArr);
                layout.setError(header + "\n" + String.format(format, replace) + "\n" + b2);
                holder.a();
                return;
            }
            case 18:
                // Id 18 hands the context and link to the deep-link helper.
                SupportDeepLink.navigateSafely((Context) this.first, (String) this.second);
                return;
            case 19: {
                String sourceId = (String) this.first;
                Function1 onResult = (Function1) this.second;
                AlistLineSelector selector = AlistLineSelector.INSTANCE;
                // Kotlin's checks throw if either captured value is null.
                Intrinsics.checkNotNullParameter(sourceId, "$sourceId");
                Intrinsics.checkNotNullParameter(onResult, "$onResult");
                AlistLineSelector.INSTANCE.getClass();
                // Fetches the source list on the thread running this task, then posts the result
                // with the callback to the main handler.
                List list = AlistLineSelector.fetchSourceList(sourceId, true);
                AlistLineSelector.mainHandler.post(new SaveResultTask(onResult, 18, list));
                return;
            }
            default: {
                Function1 onResult = (Function1) this.first;
                List list = (List) this.second;
                AlistLineSelector selector = AlistLineSelector.INSTANCE;
                // With no callback, the result goes to the shared status holder instead: status 0,
                // then a copy of the list.
                if (onResult != null) {
                    onResult.invoke(list);
                } else {
                    StatusHolder.status.postValue(0);
                    StatusHolder.lines.postValue(CollectionUtilsKt.copyToList(list));
                }
                AlistLineSelector.INSTANCE.getClass();
                // Another task is posted to the main handler in both branches.
                AlistLineSelector.mainHandler.post(new TaskRunnable(14, "gitee"));
                return;
            }
        }
    }

    public TaskRunnable2(Object obj, int i, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }
}
