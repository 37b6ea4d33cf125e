/*
 * Multi-purpose adapter: what target and payload mean depends on which interface method is called
 * and, for two of them, on the type chosen at construction. As an EventStore listener it reports
 * whether any event row exists for a key's context. As a cancellable task it either records the
 * cancel handle or hands a surface to a camera texture view. As a task listener it records
 * invalid-payload counts, and as a media listener event it dispatches to one of four
 * DefaultAnalyticsCollector helpers. Callers must pair target and payload with the matching type,
 * because every cast is unchecked.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.view.Surface;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class EventAdapter implements CancellableTask.Cancellable, ListenerSet.Event, TaskHandle.Listener, EventStore.EventStoreListener {
    public final Object payload;
    public final int type;
    public final Object target;

    /**
     * Mind the argument order: the first argument becomes target and the third becomes payload.
     */
    public EventAdapter(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // unnamed.EventStore.EventStoreListener
    public final Object apply(Object obj) {
        EventKey eventKey = (EventKey) this.payload;
        EventKeyValue eventKeyValue = EventStore.DEFAULT_KEY_VALUE;
        Long lookupContextId = EventStore.lookupContextId((SQLiteDatabase) obj, eventKey);
        // With no context id for the key, no events can exist, so the method returns false without
        // running the query.
        if (lookupContextId == null) {
            return false;
        }
        // LIMIT 1 stops the query at the first matching row. readFirst with MultiCallback(6)
        // produces the value, which is cast to Boolean.
        return (Boolean) EventStore.readFirst(((EventStore) this.target).getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{lookupContextId.toString()}), new MultiCallback(6));
    }

    @Override // unnamed.CancellableTask.Cancellable
    public final Object provideSurface(CancellableTask.CancelHandle cancelHandle) {
        switch (this.type) {
            // Type 1 stores the cancel handle in the target AtomicReference and returns the
            // payload with "-status" appended. For example, "sync" gives "sync-status".
            case 1:
                String str = (String) this.payload;
                ((AtomicReference) this.target).set(cancelHandle);
                return str + "-status";
            default:
                // Any other type passes the surface to the view's request field h, along with a
                // consumer that wraps the cancel handle, and returns text describing both.
                androidx.camera.view.e eVar = (androidx.camera.view.e) this.target;
                Surface surface = (Surface) this.payload;
                eVar.getClass();
                Logger3.log("TextureViewImpl");
                eVar.h.a(surface, AiSourceConfig.getExecutor(), new ResultConsumer(1, cancelHandle));
                return "provideSurface[request=" + eVar.h + " surface=" + surface + "]";
        }
    }

    @Override // unnamed.TaskHandle.Listener
    public final Object reportEventCounts() {
        MetricsWriter metricsWriter = (MetricsWriter) this.target;
        Map map = (Map) this.payload;
        metricsWriter.getClass();
        // Each entry's integer value is recorded as a count under its string key with the
        // INVALID_PAYLOD kind. An empty map records nothing, and the method always returns null.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            metricsWriter.recorder.record(((Integer) entry.getValue()).intValue(), EventPayload.Kind.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Types 3, 4 and 5 send audio track config, string and track selection parameter events.
        // Every other type treats the payload as an Exception.
        switch (this.type) {
            case 3:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.target, (AudioSink.AudioTrackConfig) this.payload, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.d0((AnalyticsListener.EventTime) this.target, (String) this.payload, (AnalyticsListener) obj);
                return;
            case 5:
                DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.payload, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.j((AnalyticsListener.EventTime) this.target, (Exception) this.payload, (AnalyticsListener) obj);
                return;
        }
    }
}
