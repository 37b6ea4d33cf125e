/*
 * Runs one of six actions chosen by a type code, casting its three untyped arguments to the types
 * that action needs. Type 0 registers a callback holder with its executor in a Dispatcher, and
 * type 1 looks up an EmojiCompat configuration and gives the thread pool to its loader. Types 2 to
 * 4 and the default branch pass their arguments to static library helpers, and any type other than
 * 0 to 4 takes the default branch. An argument of the wrong type shows up as a ClassCastException
 * when run executes, not at construction.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunner implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public TaskRunner(Object first, Object second, Object third, int taskType) {
        this.type = taskType;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                Dispatcher dispatcher = (Dispatcher) this.arg1;
                Executor executor = (Executor) this.arg2;
                CallbackHolder callbackHolder = (CallbackHolder) this.arg3;
                Dispatcher.CallbackRegistry registry = dispatcher.callbackRegistry;
                // The holder is added to the callbacks list and paired with its executor in the
                // executors map in the same step.
                registry.callbacks.add(callbackHolder);
                registry.executors.put(callbackHolder, executor);
                break;
            case 1:
                EmojiCompatInitializer.b loader = (EmojiCompatInitializer.b) this.arg1;
                androidx.emoji2.text.d.h loaderCallback = (androidx.emoji2.text.d.h) this.arg2;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg3;
                try {
                    androidx.emoji2.text.d.c config = androidx.emoji2.text.a.a(loader.a);
                    // A null configuration becomes a RuntimeException, so it takes the same catch
                    // path as any other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.g.b metadataLoader = (androidx.emoji2.text.g.b) config.a;
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.e(loaderCallback, threadPoolExecutor));
                } catch (Throwable throwable) {
                    // Any failure, including the one thrown above, is passed to loaderCallback,
                    // and the pool is shut down so that its threads are not left running.
                    loaderCallback.a(throwable);
                    threadPoolExecutor.shutdown();
                }
                break;
            case 2:
                Util.a((com.google.common.util.concurrent.g) this.arg1, (Runnable) this.arg2, this.arg3);
                break;
            case 3:
                OfflineLicenseHelper licenseHelper = (OfflineLicenseHelper) this.arg1;
                com.google.common.util.concurrent.g future = (com.google.common.util.concurrent.g) this.arg2;
                // The argument order changes here: the session (arg3) goes first, then the helper
                // (arg1) and the future (arg2).
                OfflineLicenseHelper.a((DrmSession) this.arg3, licenseHelper, future);
                break;
            case 4:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.arg1,
                        (MediaSourceEventListener) this.arg2, (MediaLoadData) this.arg3);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.arg1,
                        (Format) this.arg2, (DecoderReuseEvaluation) this.arg3);
                break;
        }
    }
}
