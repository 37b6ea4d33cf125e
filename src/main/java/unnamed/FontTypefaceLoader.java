/*
 * Resolves font-family entries to Typeface objects. A static initializer picks a platform-specific
 * FontImpl once, by SDK level. loadTypeface handles two kinds of entry. For provider entries it
 * tries a named system family first. If that fails, it looks in FontWorker's cache, then either
 * loads blocking (with an optional timeout) or starts an asynchronous load that shares work
 * between requests for the same font. File entries are built through the chosen FontImpl. Non-null
 * results are stored in typefaceCache under a key built by createCacheKey.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FontTypefaceLoader {

    /**
     * Chosen once, checking the newest SDK level first, and shared by every file-entry load.
     */
    public static final FontImpl loader;
    public static final BoundedCache<String, Typeface> typefaceCache;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            loader = new FontImplApi29();
        } else if (Build.VERSION.SDK_INT >= 28) {
            loader = new FontImplApi28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            loader = new FontImplApi26();
        } else if (Build.VERSION.SDK_INT >= 24 && FontImplApi24.addFontMethod != null) {
            loader = new FontImplApi24();
        } else {
            loader = new FontImplBase();
        }
        typefaceCache = new BoundedCache<>(16);
    }

    public static String createCacheKey(Resources resources, int i, String str, int i2, int i3) {
        // Key fields in order are package, str, i2, resource id, i3. For example, package "app",
        // str "f", i2 1, id 42 and i3 0 give "app-f-1-42-0".
        return resources.getResourcePackageName(i) + '-' + str + '-' + i2 + '-' + i + '-' + i3;
    }

    /**
     * Returns the typeface, or null when the load failed or was handed off to run asynchronously.
     * The callback, if any, hears about the result separately.
     */
    public static Typeface loadTypeface(Context context, FontResources.FamilyEntry entry, Resources resources, int i, String str, int i2, int i3, ResourcesHelper.TypefaceListener callback, boolean z) {
        Typeface k;
        // The labelled block lets a request that joins a pending load jump straight to the final
        // step with k still null.
        fetch: {
            if (entry instanceof FontResources.ProviderEntry) {
                FontResources.ProviderEntry providerEntry = (FontResources.ProviderEntry) entry;
                String familyName = providerEntry.systemFontFamilyName;
                k = null;
                int blocking = 0;
                Typeface systemTypeface;
                // An empty or missing family name skips the system lookup.
                if (familyName == null || familyName.isEmpty()) {
                    systemTypeface = null;
                } else {
                    systemTypeface = Typeface.create(familyName, 0);
                    Typeface create = Typeface.create(Typeface.DEFAULT, 0);
                    // Typeface.create returns the default typeface for an unknown family, so a
                    // result equal to the default counts as not found.
                    if (systemTypeface == null || systemTypeface.equals(create)) {
                        systemTypeface = null;
                    }
                }
                if (systemTypeface != null) {
                    if (callback != null) {
                        callback.onTypefaceReady(systemTypeface);
                    }
                    // A system font returns at once and is not put into typefaceCache.
                    return systemTypeface;
                }
                // With z set, the load blocks only when fetchStrategy is 0. Without z, it blocks
                // only when there is no callback to hear from.
                if (z) {
                    if (providerEntry.fetchStrategy == 0) {
                        blocking = 1;
                    }
                } else {
                    if (null == callback) {
                        blocking = 1;
                    }
                }
                // A timeout of -1 means wait without limit; a real timeout is used only when z is
                // set.
                int timeout = -1;
                if (z) {
                    timeout = providerEntry.timeout;
                }
                // Callback results are posted to the main looper's thread.
                Handler handler = new Handler(Looper.getMainLooper());
                FontCallbackHolder holder = new FontCallbackHolder(callback);
                FontQuery request = providerEntry.request;
                HandlerCallback handlerCallback = new HandlerCallback(holder, handler);
                if (blocking != 0) {
                    BoundedCache<String, Typeface> cache = FontWorker.cache;
                    // The cache id joins the request identifier and i3. For example, identifier
                    // "abc" with i3 2 gives "abc-2".
                    String cacheId = ((String) request.identifier) + "-" + i3;
                    Typeface cached = cache.get(cacheId);
                    if (cached != null) {
                        // A cache hit is returned at once, but the callback still runs later
                        // through the posted task.
                        handler.post(new TypefaceReadyTask(holder, cached));
                        k = cached;
                    } else if (timeout == -1) {
                        // With no timeout, the font loads on the calling thread.
                        FontWorker.Result result = FontWorker.loadFontSync(cacheId, context, request, i3);
                        handlerCallback.deliver(result);
                        k = result.typeface;
                    } else {
                        // With a timeout, the load runs on FontWorker's executor while this thread
                        // waits up to timeout milliseconds.
                        SyncFontTask task = new SyncFontTask(cacheId, context, request, i3);
                        try {
                            Future future = FontWorker.executor.submit(task);
                            Object value;
                            try {
                                value = future.get(timeout, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw e;
                            } catch (TimeoutException e) {
                                // A timeout is turned into InterruptedException, so timeouts and
                                // interrupts share the failure path below.
                                throw new InterruptedException("timeout");
                            }
                            FontWorker.Result result = (FontWorker.Result) value;
                            handlerCallback.deliver(result);
                            k = result.typeface;
                        } catch (InterruptedException e) {
                            // On interrupt or timeout, failure code -3 is posted to the callback
                            // and k stays null.
                            handlerCallback.handler.post(new IndexedCallbackRunnable(handlerCallback.callback, -3));
                        }
                    }
                } else {
                    BoundedCache<String, Typeface> cache = FontWorker.cache;
                    String cacheId = ((String) request.identifier) + "-" + i3;
                    Typeface cached = cache.get(cacheId);
                    if (cached != null) {
                        handler.post(new TypefaceReadyTask(holder, cached));
                        k = cached;
                    } else {
                        FontReplyConsumer consumer = new FontReplyConsumer(handlerCallback);
                        // Checking and registering pending replies under FontWorker.lock ensures
                        // concurrent calls for one cacheId start only one load.
                        synchronized (FontWorker.lock) {
                            ArrayMapLite<String, ArrayList<ResultConsumer<FontWorker.Result>>> pending = FontWorker.pendingReplies;
                            ArrayList<ResultConsumer<FontWorker.Result>> getOrDefault = pending.getOrDefault(cacheId, null);
                            if (getOrDefault != null) {
                                // A request for this font is already running; wait for its reply.
                                getOrDefault.add(consumer);
                                break fetch;
                            }
                            // The first requester creates the pending list with its own consumer
                            // and goes on to start the load.
                            ArrayList<ResultConsumer<FontWorker.Result>> consumers = new ArrayList<>();
                            consumers.add(consumer);
                            pending.put(cacheId, consumers);
                        }
                        AsyncFontTask task = new AsyncFontTask(cacheId, context, request, i3);
                        ThreadPoolExecutor executor = FontWorker.executor;
                        FontReplyHandler replyHandler = new FontReplyHandler(cacheId);
                        // The reply is handled on the current thread's looper when it has one, and
                        // on the main looper otherwise.
                        Handler callbackHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
                        // The load runs on the executor, and this call returns null because k was
                        // never set.
                        executor.execute(new HandlerReplyRunnable<>(callbackHandler, task, replyHandler));
                    }
                }
            } else {
                // File entries load synchronously; the callback gets the typeface, or failure code
                // -3 if it is null.
                k = loader.createFromFiles(context, (FontResources.FilesEntry) entry, resources, i3);
                if (callback != null) {
                    if (k != null) {
                        callback.onTypefaceReady(k);
                    } else {
                        callback.onTypefaceFailed(-3);
                    }
                }
            }
        }
        // Only non-null results are cached, so failed and asynchronous loads add nothing here.
        if (k != null) {
            typefaceCache.put(createCacheKey(resources, i, str, i2, i3), k);
        }
        return k;
    }

    public static final class FontCallbackHolder extends AiSourceConfig {
        public final ResourcesHelper.TypefaceListener callback;

        public FontCallbackHolder(ResourcesHelper.TypefaceListener callback2) {
            this.callback = callback2;
        }
    }
}
