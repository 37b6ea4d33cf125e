/*
 * Runs one of several deferred actions, picked by the callback number given at construction,
 * against target, which each case casts to the type it needs. Most cases are a single step: run a
 * stored runnable once, release a surface, complete then release a pending action, post an event
 * to a bus, mark a controller busy, or dismiss a dialog. Case 4 loads emoji font metadata and
 * reports the outcome to a callback held on the loader, and case 6 offsets a view and starts an
 * animator. A number with no case, such as 3 or 8, does nothing.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Surface;
import android.view.View;

import androidx.activity.ComponentActivity;

import java.nio.MappedByteBuffer;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in CallbackRunnable.java: androidx activity, emoji2 font loading and Material
// SearchView internals, a CameraX surface release and pending action, datatransport's event
// scheduling, and two lambda bodies whose targets (ProgressController, AppDialogFragment) no app
// code passes.
final class CallbackRunnableLibraryParts implements Runnable {
    /**
     * Chooses the switch case in run; final, so one object always performs the same action.
     */
    public final int callback;
    public final Object target;

    CallbackRunnableLibraryParts(int i, Object obj) {
        this.callback = i;
        this.target = obj;
    }

    public void run() {
        switch (this.callback) {
            case 0: {
                ComponentActivity.f source = (ComponentActivity.f) this.target;
                Runnable runnable = source.b;
                // The stored runnable is cleared after it runs, so running this case a second time
                // finds null and does nothing.
                if (runnable != null) {
                    runnable.run();
                    source.b = null;
                }
                break;
            }
            case 1: {
                Surface surface = (Surface) this.target;
                surface.release();
                break;
            }
            case 2: {
                PendingAction action = (PendingAction) this.target;
                int i = Constants.FLAG;
                action.complete();
                action.release();
                break;
            }
            case 4: {
                androidx.emoji2.text.g.b loader = (androidx.emoji2.text.g.b) this.target;
                // When h is null on entry the method returns here, before any font fetch is made.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontFetchResult fetchResult = loader.d();
                    int status = fetchResult.statusCode;
                    if (status == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any status other than 0 becomes a RuntimeException carrying the code, which
                    // the outer catch passes to the callback's a method instead of building
                    // metadata.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    androidx.emoji2.text.h metadata;
                    try {
                        int traceFlag = TraceCompat.ENABLED_FLAG;
                        ((TraceCompat.TraceSection) null).begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.g.a fontHelper = loader.c;
                        Context ctx = loader.a;
                        fontHelper.getClass();
                        FontFetchResult[] fetchResults = {fetchResult};
                        Typeface typeface = FontTypefaceLoader.loader.create(ctx, fetchResults, 0);
                        MappedByteBuffer buffer = FontFileUtils.mapFileToBuffer(loader.a, fetchResult.uri);
                        // Both are needed because the metadata is read from the mapped buffer and
                        // paired with the typeface; either one missing sends the load down the
                        // failure path.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            ((TraceCompat.TraceSection) null).begin("EmojiCompat.MetadataRepo.create");
                            metadata = new androidx.emoji2.text.h(typeface, MetadataParser.read(buffer));
                        } catch (Throwable th) {
                            int innerTraceFlag = TraceCompat.ENABLED_FLAG;
                            ((TraceCompat.TraceSection) null).end();
                            throw th;
                        }
                        ((TraceCompat.TraceSection) null).end();
                    } catch (Throwable th) {
                        int outerTraceFlag = TraceCompat.ENABLED_FLAG;
                        ((TraceCompat.TraceSection) null).end();
                        throw th;
                    }
                    ((TraceCompat.TraceSection) null).end();
                    // h is read again under the lock rather than reused from the first check, so
                    // if it has become null meanwhile the result is dropped.
                    synchronized (loader.d) {
                        androidx.emoji2.text.d.h loadCallback = loader.h;
                        if (loadCallback != null) {
                            loadCallback.b(metadata);
                        }
                    }
                    // loader.b() follows delivery on the success path here and on the failure path
                    // below.
                    loader.b();
                } catch (Throwable th2) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.d.h loadCallback = loader.h;
                        if (loadCallback != null) {
                            loadCallback.a(th2);
                        }
                    }
                    loader.b();
                }
                break;
            }
            case 5: {
                ListController controller = (ListController) this.target;
                // The bus receives a new EventDispatcher of kind 9 that wraps the controller, not
                // the controller itself.
                EventDispatcher dispatcher = new EventDispatcher(9, controller);
                controller.bus.post(dispatcher);
                break;
            }
            case 6: {
                com.google.android.material.search.e helper = (com.google.android.material.search.e) this.target;
                View searchBar = helper.c;
                // Moves the view down by exactly its own height, for example 120 px for a 120 px
                // tall view, before the animator is built and started.
                searchBar.setTranslationY(searchBar.getHeight());
                AnimatorSet showAnimator = helper.h(true);
                showAnimator.addListener(new com.google.android.material.search.c(helper));
                showAnimator.start();
                break;
            }
            case 7:
                ((ProgressController) this.target).setBusy(true);
                break;
            case 9:
                ((AppDialogFragment) this.target).dismissAllowingStateLoss();
                break;
        }
    }
}
