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
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.fragment.VideoDetailFragment;
import com.ralrenia.cache.ui.fragment.collect.CollectLongVideoFragment;
import com.ralrenia.cache.ui.page.dialogAct.OffSiteDialogActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each method casts target to the type its interface needs, so an instance only works through the
 * interface that matches its target. Where a method serves several callers, kind picks the branch.
 */
public final class DialogItemListener implements CancellableTask.Cancellable, ListenerSet.Event, CacheWriter.ProgressListener, DefaultTrackSelector.TrackInfo.Factory, Consumer, EventStore.EventStoreListener, ViewCommand, IndexedCallback, ConfirmDialog.OnConfirmListener, PromptDialog.ConfirmListener, NotchCallback, ShareDialog.ShareListener, XBanner.b {

    public final int kind;
    public final Object target;

    @Override
    public final boolean perform(View view) {
        BottomSheetDragHandleView sheet = (BottomSheetDragHandleView)target;
        int dragHandle = BottomSheetDragHandleView.j;
        return sheet.c();
    }

    @Override
    public final void accept(Object value) {
        CueParser.Output htmlEncoder = (CueParser.Output)target;
        htmlEncoder.onCues((CuesWithTiming)value);
    }

    @Override
    public final Object apply(Object value) {
        EventStore eventStore = (EventStore)target;
        SQLiteDatabase db = (SQLiteDatabase)value;
        EventKeyValue eventkeyvalue = EventStore.EmptyKey;
        // getClass() throws NullPointerException here if target is null, before any SQL runs.
        eventStore.getClass();
        // The dropped-event rows are cleared before the upload time is stamped. The method always
        // returns null.
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        // The clock value is a long, appended to the SQL as a plain number literal.
        db.compileStatement((new StringBuilder("UPDATE global_log_event_state SET last_metrics_upload_ms=")).append(eventStore.clock.getTime()).toString()).execute();
        return null;
    }

    @Override
    public final void deliver(int value, Object obj) {
        AIImagineFragment aiimaginefragment = (AIImagineFragment)target;
        AITemplateBean aitemplatebean = (AITemplateBean)obj;
        int defaultMode = AIImagineFragment.DEFAULT_MODE;
        Intrinsics.f(aiimaginefragment, "this$0");
        // Blind-box templates go through a request. All others are applied directly with their tag
        // list.
        if (aitemplatebean.isBlindBox()) {
            aiimaginefragment.requestBlindBox(aitemplatebean);
        } else {
            List<String> list = aitemplatebean.getTags();
            Intrinsics.e(list, "data.tags");
            aiimaginefragment.applyBlindBoxTemplate(aitemplatebean, list);
        }
    }

    @Override
    public final Object attach(CancellableTask.CancelHandle cancelStub) {
        Object obj;
        // Kind 0 queues focus cancellation on the controller's executor. Any other kind only
        // stores cancelStub on the target. The returned string labels the task.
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
    public final void onConfirm() {
        int i = this.kind;
        ArrayList arraylist = null;
        Object obj = this.target;
        Object obj1;
        // Kind 9 runs the static mBuyMovieInterface callback, kind 10 deletes the checked folders,
        // and any other kind takes the off-site dialog's cancel path.
        switch (i) {
            case 9:
                ConfirmDialog confirmDialog = (ConfirmDialog)obj;
                Function0<Unit> function0 = VideoDetailFragment.mBuyMovieInterface;
                Intrinsics.f(confirmDialog, "$dialog");
                // The dialog is dismissed first, so it closes even when the callback is unset and
                // the branch then throws.
                confirmDialog.dismiss();
                function0 = VideoDetailFragment.mBuyMovieInterface;
                // An unset callback is an error rather than a no-op. Either the check call throws,
                // or throw null does.
                if (function0 == null) {
                    Intrinsics.l("mBuyMovieInterface");
                    throw null;
                }
                function0.invoke();
                break;

            case 10:
                CollectLongVideoFragment collectlongvideofragment = (CollectLongVideoFragment)obj;
                int defaultState = CollectLongVideoFragment.DEFAULT_STATE;
                Intrinsics.f(collectlongvideofragment, "this$0");
                obj1 = collectlongvideofragment.adapter;
                if (obj1 != null)
                {
                    obj1 = ((BaseQuickAdapter) (obj1)).getData();
                    if (obj1 != null)
                    {
                        // Only folders with their check flag set are collected. With no adapter or
                        // no data the list stays null and no request is sent.
                        arraylist = new ArrayList();
                        for (obj1 = ((Iterable) (obj1)).iterator(); ((Iterator) (obj1)).hasNext();)
                        {
                            Object obj2 = ((Iterator) (obj1)).next();
                            if (((SheetFolder)obj2).isCheck())
                            {
                                arraylist.add(obj2);
                            }
                        }

                    }
                }
                if (arraylist != null)
                {
                    String allArt = CollectionUtilsKt.joinToString(arraylist, null, null, null, FolderJoinTransform.INSTANCE, 31);
                    Context context = collectlongvideofragment.getContext();
                    // The request runs on the IO scheduler and its result is observed on the main
                    // thread. The subscription is bound to the fragment's lifecycle.
                    ApiClient.getApi().deleteFolders(allArt).subscribeOn(SchedulerHolder.IO).observeOn(MainThreadScheduler.instance()).compose(collectlongvideofragment.bindToLifecycle()).subscribe(new DeleteFoldersObserver(collectlongvideofragment, arraylist, context));
                    return;
                }
                break;

            default:
                OffSiteDialogActivity.onCancelClick((OffSiteDialogActivity)obj);
                break;
        }
    }

    public DialogItemListener(int i, Object obj1) {
        kind = i;
        target = obj1;
    }

    @Override
    public final void onNotch(NotchInfo notchInfo) {
        MoviesDetailActivity.handleNotch((MoviesDetailActivity)target, notchInfo);
    }

    @Override
    public final List create(int i, TrackGroup trackgroup, int ai[]) {
        // kind is ignored here. target must be the selector's Parameters.
        return DefaultTrackSelector.b((androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters)target, i, trackgroup, ai);
    }

    @Override
    public final void g(XBanner xbanner, Object obj, View view, int i) {
        MyVipActivity.onBannerClick((MyVipActivity)target, xbanner, obj, view, i);
    }

    @Override
    public final void invoke(Object obj) {
        CastPlayer.g((MediaItem)target, (Player.Listener)obj);
    }

    @Override
    public final void onProgress(long l, long l1, long l2) {
        ProgressiveDownloader.a((ProgressiveDownloader)target, l, l1, l2);
    }
}
