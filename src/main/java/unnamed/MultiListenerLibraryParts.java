/*
 * Bundles many unrelated callbacks into one class: each instance holds a selector and a target,
 * and each interface method switches on the selector and casts the target to the type that case
 * needs. One group of cases serves camera futures and provider setup, a second sends a gzip JSON
 * event over HTTP, a third forwards media, route and insets callbacks, and the rest pass list,
 * banner and refresh events to app screens. Selector values are read per method, so the same
 * number can mean different work in different methods. Checked exceptions from the HTTP path leave
 * through sneakyThrow without wrapping.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.mediarouter.media.MediaRouteProviderService;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.search.SearchView;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.page.main.ProductDetailActivity;
import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.ralrenia.cache.ui.page.main.TagActivityNew;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.BrowseHistoryActivity;
import com.ralrenia.cache.ui.page.mine.MyShareActivity;
import com.ralrenia.cache.ui.page.seckill.SeckillFragment;
import com.ralrenia.cache.ui.ai2.place.AiRechargeMoneyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.net.HttpURLConnection;
import java.util.Collection;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in MultiListener.java: CameraX completers and provider init, datatransport's HTTP
// backend and transaction, media3 (SimpleBasePlayer, analytics, FLAC seeking), mediarouter and
// Material SearchView insets callbacks; with them app callbacks whose screens set their own
// listeners or are not in the tree (UserMangerActivity's picker, MineFragment's and
// StarDetailActivity's banners, TagActivityNew, BrowseHistoryActivity, AiRechargeMoneyFragment,
// StarDetailActivity, SeckillFragment, ProductDetailActivity, MyShareActivity, CollectFolderDialog),
// and a consumer of a ResultCallback function whose class is not the app's.
final class MultiListenerLibraryParts implements PickerDialog.Listener, FutureCompleter.Resolver, ItemConsumer, ListenerSet.Event, BinarySearchSeeker.SeekTimestampConverter,
        androidx.mediarouter.media.c.b.c_2, InsetsListener, ItemMapper, XBanner.OnItemClickListener, CollectFolderDialog.Listener {
    /**
     * Chooses the case inside whichever method runs; for example 0 means the CaptureControl
     * completer in attachCompleter but the CollectFolderDialog tap in the adapter onItemClick.
     */
    public final int selector;
    /**
     * Receiver or captured value for the chosen case; each method casts it to the type that case
     * expects, so a mismatched selector and target fail with ClassCastException.
     */
    public final Object target;

    MultiListenerLibraryParts(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    /**
     * Passes obj straight to the ResultCallback held in target; checkNotNullParameter throws if
     * target is null, before invoke runs.
     */
    @Override
    public void accept(Object obj) {
        ResultCallback callback = (ResultCallback) this.target;
        int i = HomeAdDialog.defaultFlag;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    /**
     * Selector 5 finishes camera provider setup; any other selector sends one POST and maps its
     * outcome to an HttpBackend.Response with a code, an optional redirect URL and a wait in
     * milliseconds.
     */
    @Override
    public Object apply(Object obj) {
        try {
            switch (this.selector) {
                case 5: {
                    Context context = (Context) this.target;
                    CameraCore cameraCore = (CameraCore) obj;
                    androidx.camera.lifecycle.b provider = androidx.camera.lifecycle.b.f;
                    // Stores obj on the static instance before CameraXInit.init runs with the
                    // context; that same instance is returned.
                    provider.e = cameraCore;
                    CameraXInit.init(context);
                    provider.getClass();
                    return provider;
                }
                default: {
                    HttpBackend httpBackend = (HttpBackend) this.target;
                    HttpBackend.Request request = (HttpBackend.Request) obj;
                    httpBackend.getClass();
                    Router.debug("CctTransportBackend", "Making request to: %s", request.url);
                    // The connection waits up to 30000 ms to connect and httpBackend.readTimeout
                    // to read, and does not follow redirects itself, so a 3xx code reaches the
                    // checks below.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(httpBackend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.3"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API key header is sent only when apiKey is not null.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Connection failures map to 500, encoding or write failures to 400
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            // The record is written as JSON through a gzip stream, which matches
                            // the Content-Encoding header set above; finish and flush run before
                            // the streams close.
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                ModelHolder modelHolder = httpBackend.encoder;
                                EventRecord eventRecord = request.payload;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                EncoderConfig encoderConfig = modelHolder.model;
                                JsonEventWriter jsonWriter = new JsonEventWriter(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
                                jsonWriter.write(eventRecord);
                                jsonWriter.finish();
                                jsonWriter.out.flush();
                            } catch (Throwable th) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            gZIPOutputStream.close();
                        } catch (Throwable th3) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        return new HttpBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        return new HttpBackend.Response(400, null, 0L);
                    }
                    // This runs outside the mapped try, so an IOException while reading the
                    // response code is not turned into a code and leaves through sneakyThrow.
                    int responseCode = httpURLConnection.getResponseCode();
                    httpURLConnection.getHeaderField("Content-Type");
                    httpURLConnection.getHeaderField("Content-Encoding");
                    // Only 301, 302 and 307 take the redirect path; for example 404 returns code
                    // 404 with no URL and wait 0, and only 200 reads the body.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new HttpBackend.Response(responseCode, null, 0L);
                        }
                        // The body is gunzipped only when the response's Content-Encoding is gzip,
                        // and both streams close when the block ends.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // The parsed nextRequestWaitMillis becomes the wait in the result; the
                            // URL stays null.
                            long waitMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                            return new HttpBackend.Response(responseCode, null, waitMillis);
                        }
                    }
                    // Example: a 302 whose Location is set returns code 302, that URL and wait 0.
                    String headerField2 = httpURLConnection.getHeaderField("Location");
                    return new HttpBackend.Response(responseCode, new URL(headerField2), 0L);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows the throwable as it is, checked ones included, so callers see the original
            // exception type rather than a wrapper.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Hands completer to the target and returns a label for the future: cases 0 and 2 pass it to a
     * task run on the target's executor, case 3 links it to a pending future, and case 1 and the
     * default store it in a field.
     */
    @Override
    public Object attachCompleter(FutureCompleter.Completer completer) {
        switch (this.selector) {
            case 0: {
                CaptureControl captureControl = (CaptureControl) this.target;
                captureControl.getClass();
                TaskRunnable taskRunnable = new TaskRunnable(captureControl, 1, completer);
                captureControl.executor.execute(taskRunnable);
                return "updateSessionConfigAsync";
            }
            case 1:
                ((CapturePipeline.ResultListener) this.target).completer = completer;
                return "waitFor3AResult";
            case 2: {
                RequestOptionsControl optionsControl = (RequestOptionsControl) this.target;
                optionsControl.getClass();
                ControlTask controlTask = new ControlTask(optionsControl, 3, completer);
                optionsControl.executor.execute(controlTask);
                return "clearCaptureRequestOptions";
            }
            case 3: {
                PendingFuture future = (PendingFuture) this.target;
                // Copies the future's result into completer on a direct executor; the label embeds
                // the future's toString.
                FutureUtils.propagate(false, future, completer, AiSourceConfig.directExecutor());
                return "nonCancellationPropagating[" + future + "]";
            }
            default:
                ((SurfaceOutputHolder) this.target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    @Override
    public void onItemClick(XBanner xBanner, Object obj, View view, int i) {
        // Selector 16 opens the tapped item from MineFragment's activity, and
        // checkNotNullParameter throws if the model is null; any other selector goes to
        // StarDetailActivity.bindAdItem.
        switch (this.selector) {
            case 16: {
                Fragment mineFragment = (MineFragment) this.target;
                int i2 = MineFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                Intrinsics.checkNotNullParameter(obj, "model");
                AdNavigator.open(mineFragment.getActivity(), (AdDataItem) obj);
                return;
            }
            default:
                StarDetailActivity.bindAdItem((StarDetailActivity) this.target, xBanner, obj, view, i);
                return;
        }
    }

    /**
     * Opens a transaction on the database held in target and returns null.
     */
    public Object beginTransaction() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        EventKeyValue eventKeyValue = EventStore.EVENT_KEY;
        database.beginTransaction();
        return null;
    }

    /**
     * Forwards the picked string to UserMangerActivity; onCancelled below does nothing.
     */
    @Override
    public void onPicked(String str) {
        UserMangerActivity.onImageSourceSelected((UserMangerActivity) this.target, str);
    }

    @Override
    public void onCancelled() {}

    /**
     * Lets SearchView handle the insets and returns the same snapshot it received.
     */
    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        SearchView.e((SearchView) this.target, insets);
        return insets;
    }

    @Override
    public void f(androidx.mediarouter.media.c.b bVar, androidx.mediarouter.media.b bVar2, Collection collection) {
        MediaRouteProviderService.b.g((MediaRouteProviderService.b) this.target, bVar, bVar2, collection);
    }

    /**
     * Selector 6 gives the MediaMetadata in target to a Player.Listener; any other selector gives
     * the EventTime in target to an AnalyticsListener.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.selector) {
            case 6:
                SimpleBasePlayer.f0((MediaMetadata) this.target, (Player.Listener) obj);
                return;
            default:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Turns a seek time in microseconds into a FLAC sample number, so the binary search compares
     * sample numbers rather than times.
     */
    @Override
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The switch has only a default, so every selector reaches TagActivityNew.
     */
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.selector) {
            default:
                TagActivityNew.onChildItemClick((TagActivityNew) this.target, baseQuickAdapter, view, i);
                return;
        }
    }

    /**
     * Every selector refreshes BrowseHistoryActivity; refreshHost must be a SmartRefreshLayout or
     * the cast throws.
     */
    public void onRefresh(RefreshHost refreshHost) {
        switch (this.selector) {
            default:
                BrowseHistoryActivity.refresh((BrowseHistoryActivity) this.target, (SmartRefreshLayout) refreshHost);
                return;
        }
    }

    /**
     * Selector 0 adds the tapped folder for CollectFolderDialog, 2 picks an amount, 4 goes to
     * StarDetailActivity and any other value to SeckillFragment.
     */
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.selector) {
            case 0: {
                CollectFolderDialog folderDialog = (CollectFolderDialog) this.target;
                // The dialog becomes non-cancelable first, even when the item is already collected
                // and only a toast follows.
                folderDialog.setCancelable(false);
                SheetFolder sheetFolder = (SheetFolder) baseQuickAdapter.getItem(i);
                if (!folderDialog.alreadyCollected) {
                    // The request passes null and the tapped folder's id; folderDialog.activity
                    // must be an RxAppCompatActivity, since RequestHelper.bind takes that type and
                    // the cast throws otherwise.
                    Observable<BaseEntity<Object>> request = ApiClient.instance().addToFolder(null, sheetFolder.getId());
                    Activity activity = folderDialog.activity;
                    RequestHelper.bind((RxAppCompatActivity) activity, request).subscribe(new AddToFolderObserver(folderDialog, activity, sheetFolder, baseQuickAdapter));
                } else {
                    ToastUtil.show(PlayerApplication.appContext, "\u8be5\u5f71\u7247\u5df2\u6536\u85cf");
                }
                return;
            }
            case 2: {
                AiRechargeMoneyFragment aiRechargeMoneyFragment = (AiRechargeMoneyFragment) this.target;
                int i2 = AiRechargeMoneyFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(aiRechargeMoneyFragment, "this$0");
                Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
                // The tapped position itself is passed as the amount index, so position 2 selects
                // amount 2.
                aiRechargeMoneyFragment.selectAmount(i);
                return;
            }
            case 4:
                StarDetailActivity.onAllMovieItemClick((StarDetailActivity) this.target, baseQuickAdapter, view, i);
                return;
            default:
                SeckillFragment.forwardItemClick((SeckillFragment) this.target, baseQuickAdapter, view, i);
                return;
        }
    }

    /**
     * Selector 1 loads more for ProductDetailActivity; any other selector goes to SeckillFragment.
     */
    public void onLoadMore(RefreshHost refreshHost) {
        switch (this.selector) {
            case 1:
                ProductDetailActivity.onLoadMore((ProductDetailActivity) this.target, refreshHost);
                return;
            default:
                SeckillFragment.forwardLoadMore((SeckillFragment) this.target, refreshHost);
                return;
        }
    }

    /**
     * Every selector reaches MyShareActivity.onDialogDismiss.
     */
    public void onSuccess() {
        switch (this.selector) {
            default:
                MyShareActivity.onDialogDismiss((MyShareActivity) this.target);
                return;
        }
    }

}
