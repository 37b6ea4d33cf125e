/*
 * Bundles callbacks that each capture a single target object and a kind code; every interface
 * method casts target to the type it expects and then forwards to it or acts on it. Only onConfirm
 * and attach switch on kind, and each chooses between two cases; the other methods ignore it.
 * onConfirm deletes the checked folders of a collection list through the API, apply clears
 * dropped-log counts in SQLite, and attach wires a cancel handle either to camera focus or to a
 * texture view's next frame.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.media3.cast.CastPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.text.CuesWithTiming;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.ui.fragment.collect.CollectLongVideoFragment;
import com.ralrenia.cache.ui.page.dialogAct.OffSiteDialogActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in DialogItemListener.java: Material's bottom-sheet drag handle, CameraX focus and
// texture-view completers, media3 (cast, subtitle, cache writer, track selection) callbacks and
// datatransport's metrics reset; with them app callbacks whose screens now set their own
// listeners (CollectLongVideoFragment's delete, OffSiteDialogActivity's cancel, MyVipActivity's
// banner, MoviesDetailActivity's notch), which have no static entry point in the tree.
final class DialogItemListenerLibraryParts implements CancellableTask.Cancellable, ListenerSet.Event, CacheWriter.ProgressListener, DefaultTrackSelector.TrackInfo.Factory, Consumer, EventStore.EventStoreListener, ViewCommand, PromptDialog.ConfirmListener, NotchCallback, XBanner.OnItemClickListener {

    public final int kind;
    public final Object target;

    /**
     * No payload is captured, so everything a callback needs has to come from target or from the
     * call's own arguments.
     */
    DialogItemListenerLibraryParts(int i, Object obj1) {
        kind = i;
        target = obj1;
    }

    public final void onConfirm() {
        int i = this.kind;
        ArrayList arraylist = null;
        Object obj = this.target;
        Object obj1;
        // Kind 10 deletes the checked folders; any other kind treats target as an
        // OffSiteDialogActivity and runs its cancel.
        switch (i) {
            case 10:
                CollectLongVideoFragment collectlongvideofragment = (CollectLongVideoFragment)obj;
                int defaultState = CollectLongVideoFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(collectlongvideofragment, "this$0");
                obj1 = collectlongvideofragment.adapter;
                // arraylist stays null when the fragment has no adapter or the adapter has no
                // data, and in that case nothing is sent.
                if (obj1 != null)
                {
                    obj1 = ((BaseQuickAdapter) (obj1)).getData();
                    if (obj1 != null)
                    {
                        arraylist = new ArrayList();
                        for (obj1 = ((Iterable) (obj1)).iterator(); ((Iterator) (obj1)).hasNext();)
                        {
                            Object obj2 = ((Iterator) (obj1)).next();
                            // Keeps only the folders whose check flag is set, in adapter order.
                            if (((SheetFolder)obj2).isCheck())
                            {
                                arraylist.add(obj2);
                            }
                        }

                    }
                }
                // A selection that is empty but not null still reaches the request below.
                if (arraylist != null)
                {
                    String allArt = CollectionUtilsKt.joinToString(arraylist, null, null, null, FolderJoinTransform.INSTANCE, 31);
                    Context context = collectlongvideofragment.getContext();
                    // The request runs on the io scheduler, delivers its result on the main thread
                    // and is bound to the fragment's lifecycle. DeleteFoldersObserver receives the
                    // selected folders and the context read just before the call.
                    ApiClient.getApi().deleteFolders(allArt).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(collectlongvideofragment.bindToLifecycle()).subscribe(new DeleteFoldersObserver(collectlongvideofragment, arraylist, context));
                    return;
                }
                break;

            default:
                OffSiteDialogActivity.onCancelClick((OffSiteDialogActivity)obj);
                break;
        }
    }

    @Override
    public final boolean perform(View view) {
        BottomSheetDragHandleView sheet = (BottomSheetDragHandleView)target;
        int dragHandle = BottomSheetDragHandleView.j;
        return sheet.c();
    }

    @Override
    public final void accept(Object value) {
        // Passes each parsed cue batch straight to the output held as target.
        CueParser.Output htmlEncoder = (CueParser.Output)target;
        htmlEncoder.onCues((CuesWithTiming)value);
    }

    @Override
    public final Object apply(Object value) {
        EventStore eventStore = (EventStore)target;
        SQLiteDatabase db = (SQLiteDatabase)value;
        EventKeyValue eventkeyvalue = EventStore.EmptyKey;
        // This getClass call only throws a NullPointerException when target is null, before any
        // SQL runs.
        eventStore.getClass();
        // Empties the dropped-event table, then stores the store clock's current time as the last
        // metrics upload; e.g. a clock reading of 1000 gives last_metrics_upload_ms=1000.
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        db.compileStatement((new StringBuilder("UPDATE global_log_event_state SET last_metrics_upload_ms=")).append(eventStore.clock.getTime()).toString()).execute();
        return null;
    }

    @Override
    public final Object attach(CancellableTask.CancelHandle cancelStub) {
        Object obj;
        // Kind 0 hands the cancel handle to a focus-cancel task on the controller's executor; any
        // other kind stores it in the texture view's field k. The returned strings only label
        // which attachment was made.
        switch (this.kind) {
            case 0:
                FocusController controller = (FocusController)this.target;
                controller.getClass();
                CameraTaskRunnable task = new CameraTaskRunnable(controller, 1, cancelStub);
                controller.executor.execute(task);
                obj = "cancelFocusAndMetering";
                break;
            default:
                ((androidx.camera.view.e)this.target).k.set(cancelStub);
                obj = "textureViewImpl_waitForNextFrame";
                break;
        }
        return obj;
    }

    @Override
    public final void onNotch(NotchInfo notchInfo) {
        MoviesDetailActivity.handleNotch((MoviesDetailActivity)target, notchInfo);
    }

    @Override
    public final List create(int i, TrackGroup trackgroup, int ai[]) {
        return DefaultTrackSelector.b((androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters)target, i, trackgroup, ai);
    }

    @Override
    public final void onItemClick(XBanner xbanner, Object obj, View view, int i) {
        // Forwards the banner click, with its item and position, to the VIP screen.
        MyVipActivity.onBannerClick((MyVipActivity)target, xbanner, obj, view, i);
    }

    @Override
    public final void invoke(Object obj) {
        // obj is the player listener being notified about the captured media item.
        CastPlayer.g((MediaItem)target, (Player.Listener)obj);
    }

    @Override
    public final void onProgress(long l, long l1, long l2) {
        // Forwards the three progress numbers unchanged to the downloader held as target.
        ProgressiveDownloader.a((ProgressiveDownloader)target, l, l1, l2);
    }
}
