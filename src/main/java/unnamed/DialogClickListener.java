package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.adapter.HistoryMvListAdapter;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.bean.home.HomeSearchTabBean;
import com.ralrenia.cache.ui.ai2.AIMainActivity;
import com.ralrenia.cache.ui.fragment.VideoDetailFragment;
import com.ralrenia.cache.ui.page.dialogAct.RestartAppDialogActivity;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.ralrenia.cache.ui.page.mine.BrowseHistoryActivity;
import com.ralrenia.cache.ui.page.search.SearchActivity;
import com.ralrenia.cache.widget.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Serves many unrelated callback interfaces; each method casts target and payload by kind, so the
 * pair passed in must match the callback and kind it is registered for, or the call fails with
 * ClassCastException.
 */
public final class DialogClickListener implements FutureAdapter.Resolver, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, SyncGuard.CriticalSection, EventStore.Function, XTabLayout.OnTabItemClickListener, ConfirmDialog.ConfirmListener, RestartDialog.RestartListener, BaseQuickAdapter.OnItemClickListener {
    // Selects which of the shared callbacks this instance forwards.
    public final int kind;
    /**
     * Its type depends on kind and on which interface method is called; it is never checked before
     * the cast.
     */
    public final Object target;
    public final Object payload;

    public DialogClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only kind 0 is handled here; 1 and 2 delegate, and every other value goes to the search
        // hot-tag handler.
        switch (this.kind) {
            case 0: {
                List list = (List) target;
                BaseFragment baseFragment = (VideoDetailFragment) payload;
                NullChecks.checkParameter(baseFragment, "this$0");
                VideoTag videoTag = (VideoTag) list.get(i);
                String title;
                String U;
                // A null tag or a null title falls through to the empty string, so no search
                // starts.
                if (videoTag != null && (title = videoTag.getTitle()) != null) {
                    U = StringUtils2.trim(title).toString();
                } else {
                    U = null;
                }
                if (U == null) {
                    U = "";
                }
                // Titles that are blank after trimming are skipped; "  " trims to "" and the click
                // does nothing.
                if (U.length() > 0) {
                    Activity mActivity = baseFragment.mActivity;
                    NullChecks.checkExpression(mActivity, "mActivity");
                    SearchNavigator.startSearch(mActivity, U, null, null);
                }
                return;
            }
            case 1:
                FunctionActivity.onTagItemClick((List) target, (FunctionActivity) payload, baseQuickAdapter, view, i);
                return;
            case 2:
                BrowseHistoryActivity.onItemClick((HistoryMvListAdapter) target, (BrowseHistoryActivity) payload,
                baseQuickAdapter, view, i);
                return;
            default:
                SearchActivity.onHotTagItemClick((List) target, (SearchActivity) payload, baseQuickAdapter, view, i);
                return;
        }
    }

    @Override
    public void onRestartRequested() {
        RestartDialog restartDialog = (RestartDialog) this.target;
        RestartAppDialogActivity restartAppDialogActivity = (RestartAppDialogActivity) this.payload;

        RestartAppDialogActivity.handleRestartClick(restartAppDialogActivity, restartDialog);
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 1 to 3 select a collector event; any other kind, 0 included, is treated as a
        // cue-group event.
        switch (kind) {
            case 1:
                DefaultAnalyticsCollector.n0((AnalyticsListener.EventTime) target, (Exception) payload, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) target, (DeviceInfo) payload, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.l((AnalyticsListener.EventTime) target, (MediaMetadata) payload, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.a0((AnalyticsListener.EventTime) target, (CueGroup) payload, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        // Only kind 8 is handled inline; every other kind is routed to the AI main screen.
        switch (this.kind) {
            case 8: {
                HomeSearchAdapter homeSearchAdapter = (HomeSearchAdapter) this.target;
                List list = (List) this.payload;

                NullChecks.checkParameter(homeSearchAdapter, "this$0");
                NullChecks.checkParameter(list, "$titleList");
                // i must be a valid index into the title list, or get throws.
                String id = ((HomeSearchTabBean) list.get(i)).getId();

                NullChecks.checkExpression(id, "titleList[index].id");
                homeSearchAdapter.listener.onTabSelected(id);
                return;
            }
            default:
                AIMainActivity.onTabItemClick((List) this.target, (AIMainActivity) this.payload, i, view);
                return;
        }
    }

    @Override
    public void onConfirm() {
        NoArgFunction function0 = (NoArgFunction) target;
        Dialog confirmDialog = (ConfirmDialog) this.payload;

        NullChecks.checkParameter(function0, "$clickInterface");
        NullChecks.checkParameter(confirmDialog, "$tipsDialog");
        // The action runs before dismissal, so if it throws the dialog stays open.
        function0.invoke();
        confirmDialog.dismiss();
    }

    @Override
    public List create(int i, TrackGroup group, int[] iArr) {
        return DefaultTrackSelector.e((DefaultTrackSelector.Parameters) this.target, (int[]) this.payload, i, group, iArr);
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) this.target;
        Iterable iterable = (Iterable) this.payload;
        // The whole batch is recorded as one call; the null return carries no result.
        uploader.eventStore.recordSuccess(iterable);
        return null;
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        StillCaptureHelper.Request request = (StillCaptureHelper.Request) this.payload;
        // The completer is reached only through the callback added to the request, so completion
        // depends on that request firing it.
        request.addCallback(new CompleterCallback(completer));
        return "submitStillCapture";
    }

    /**
     * Loads at most the configured batch of events for one context, then attaches each event's
     * metadata.
     */
    @Override
    public Object apply(Object o) {
        EventStore eventStore = (EventStore) this.target;
        EventContext eventContext = (EventContext) this.payload;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) o;
        ArrayList list = new ArrayList<>();
        Long contextId = EventStore.getTransportContextId(sQLiteDatabase, eventContext);
        int i = 0;
        // With no stored context id the list stays empty, and the metadata query still runs with
        // "event_id IN ()".
        if (contextId != null) {
            EventStore.tryWithCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.getLoadBatchSize())), new BoostedEventListener(eventStore, list, eventContext, 4));
        }
        HashMap hashMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        // Builds a comma list with no trailing comma; ids 3, 7 and 9 give "event_id IN (3,7,9)".
        for (; i < list.size(); i++) {
            stringBuilder.append(((PersistedEvent) list.get(i)).getId());
            if (i < list.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        // Metadata rows are grouped by event id into the map.
        EventStore.tryWithCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null), new MetadataReader(11, hashMap));
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            // Events with no metadata rows are kept as loaded.
            if (!hashMap.containsKey(event.getId())) {
                continue;
            }
            EventRecord.Builder builder = event.getEvent().toBuilder();
            for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(event.getId())) {
                builder.addMetadata(metadata.name, metadata.value);
            }
            // Replaces the entry in place, so the returned order matches the query order.
            iterator.set(new StoredEvent(event.getId(), event.getContext(), builder.build()));
        }
        return list;
    }
}
