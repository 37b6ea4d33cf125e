/*
 * Bundles several small callbacks into one object that carries a kind code and two captured
 * values, target and payload. Each interface method casts them to the types its case expects, then
 * either forwards to a static handler or does the work itself. Adapter and tab clicks go to the
 * history, search and AI-main screens, invoke forwards media3 analytics events, and apply loads
 * stored events with their metadata from SQLite. A wrong kind or mismatched captured types shows
 * up as a ClassCastException when the callback is called, not when it is built.
 */
package unnamed;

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
import com.ralrenia.cache.ui.ai2.AIMainActivity;
import com.ralrenia.cache.ui.page.dialogAct.RestartAppDialogActivity;
import com.ralrenia.cache.ui.page.mine.BrowseHistoryActivity;
import com.ralrenia.cache.ui.page.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in DialogClickListener.java: CameraX still-capture completers, media3 analytics
// events and track-info factory, datatransport's event loading and success recording; with them
// app clicks whose screens now set their own listeners (BrowseHistoryActivity, SearchActivity,
// AIMainActivity, RestartAppDialogActivity), which have no static entry point in the tree.
final class DialogClickListenerLibraryParts implements FutureAdapter.Resolver, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, SyncGuard.CriticalSection, EventStore.Function, RestartDialog.RestartListener {
    /**
     * Picks the branch in onItemClick and invoke; the other methods ignore it.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come as target, kind, payload, which is not the order of the fields.
     */
    DialogClickListenerLibraryParts(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 2 opens a history entry; every other kind treats target as the hot-tag list and payload
     * as the SearchActivity.
     */
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.kind) {
            case 2:
                BrowseHistoryActivity.onItemClick((HistoryMvListAdapter) target, (BrowseHistoryActivity) payload,
                baseQuickAdapter, view, i);
                return;
            default:
                SearchActivity.onHotTagItemClick((List) target, (SearchActivity) payload, baseQuickAdapter, view, i);
                return;
        }
    }

    /**
     * This switch has only a default branch, so every kind forwards the tab position to
     * AIMainActivity.
     */
    public void onItemClick(int i, View view) {
        switch (this.kind) {
            default:
                AIMainActivity.onTabItemClick((List) this.target, (AIMainActivity) this.payload, i, view);
                return;
        }
    }

    @Override
    public void onRestartRequested() {
        RestartDialog restartDialog = (RestartDialog) this.target;
        RestartAppDialogActivity restartAppDialogActivity = (RestartAppDialogActivity) this.payload;

        RestartAppDialogActivity.handleRestartClick(restartAppDialogActivity, restartDialog);
    }

    /**
     * obj is the listener being notified. Kinds 1 to 3 pick the event type carried in payload, and
     * any other kind treats payload as a CueGroup.
     */
    @Override
    public void invoke(Object obj) {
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
    public List create(int i, TrackGroup group, int[] iArr) {
        return DefaultTrackSelector.e((DefaultTrackSelector.Parameters) this.target, (int[]) this.payload, i, group, iArr);
    }

    /**
     * Records the uploaded events in payload as a success in the uploader's store, and returns
     * null because there is no result to pass back.
     */
    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) this.target;
        Iterable iterable = (Iterable) this.payload;
        uploader.eventStore.recordSuccess(iterable);
        return null;
    }

    /**
     * Hooks the completer to the capture request so that the request's outcome completes the
     * future; the returned string only labels the attachment.
     */
    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        StillCaptureHelper.Request request = (StillCaptureHelper.Request) this.payload;
        request.addCallback(new CompleterCallback(completer));
        return "submitStillCapture";
    }

    @Override
    public Object apply(Object o) {
        EventStore eventStore = (EventStore) this.target;
        EventContext eventContext = (EventContext) this.payload;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) o;
        ArrayList list = new ArrayList<>();
        // With no context row, the events query is skipped and the list stays empty.
        Long contextId = EventStore.getTransportContextId(sQLiteDatabase, eventContext);
        int i = 0;
        if (contextId != null) {
            // The last query argument is the row limit, so at most the store's load batch size of
            // events is read for this context.
            EventStore.tryWithCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.getLoadBatchSize())), new BoostedEventListener(eventStore, list, eventContext, 4));
        }
        HashMap hashMap = new HashMap<>();
        // Builds an id list for the metadata query, e.g. events 3 and 7 give event_id IN (3,7); no
        // comma follows the last id.
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        for (; i < list.size(); i++) {
            stringBuilder.append(((PersistedEvent) list.get(i)).getId());
            if (i < list.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        // MetadataReader fills hashMap with each event id's set of metadata.
        EventStore.tryWithCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null), new MetadataReader(11, hashMap));
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            // Events that have no metadata stay in the list unchanged.
            if (!hashMap.containsKey(event.getId())) {
                continue;
            }
            EventRecord.Builder builder = event.getEvent().toBuilder();
            for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(event.getId())) {
                builder.addMetadata(metadata.name, metadata.value);
            }
            // Replaces the element in place through the iterator, so the list keeps the order of
            // the events query.
            iterator.set(new StoredEvent(event.getId(), event.getContext(), builder.build()));
        }
        return list;
    }
}
