/*
 * Keeps a process-wide, in-memory log of recent events that listeners can watch. recordEvent
 * builds a detail text from a value map and a request URL and, only while recording is enabled,
 * passes an Entry to addEntry. addEntry appends it, trims the list to the newest 500 and then
 * calls every registered listener. The recording flag starts from a stored preference read once,
 * when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventLog {

    /**
     * Immutable record stamped with its creation time; equals compares all five fields, so two
     * entries with the same text but different timestamps are not equal.
     */
    public static final class Entry {
        public final long ts;
        public final String channel;
        public final String event;
        public final String summary;
        public final String detail;

        public Entry(String channel, String event, String summary, String detail) {
            this.ts = System.currentTimeMillis();
            // channel is not checked and may be null; equals uses areEqual, which handles null.
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(summary, "summary");
            Intrinsics.checkNotNullParameter(detail, "detail");
            this.channel = channel;
            this.event = event;
            this.summary = summary;
            this.detail = detail;
        }

        @Override
        public final int hashCode() {
            long ts = this.ts;
            // Folds the 64-bit timestamp into an int, then combines it with each text field using
            // multiplier 31.
            return this.detail.hashCode()
                    + HashHelper.combine(this.summary, HashHelper.combine(this.event, HashHelper.combine(this.channel,
                            (int) (ts ^ (ts >>> 32)) * 31, 31), 31), 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Entry(ts=");
            sb.append(this.ts);
            sb.append(", channel=");
            sb.append(this.channel);
            sb.append(", event=");
            sb.append(this.event);
            sb.append(", summary=");
            sb.append(this.summary);
            sb.append(", detail=");
            return RequestHelper.appendAndClose(sb, this.detail, ')');
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Entry)) {
                return false;
            }
            Entry that = (Entry) other;
            long thisTs = this.ts;
            return thisTs == that.ts
                    && Intrinsics.areEqual(this.channel, that.channel)
                    && Intrinsics.areEqual(this.event, that.event)
                    && Intrinsics.areEqual(this.summary, that.summary)
                    && Intrinsics.areEqual(this.detail, that.detail);
        }
    }

    public static volatile boolean recordingEnabled = PrefsStore.getInstance().prefs.getBoolean("apm_report_log_recording_v1",
            false);
    public static final List<Entry> entries = Collections.synchronizedList(new ArrayList());
    public static final CopyOnWriteArrayList<Function0<Unit>> listeners = new CopyOnWriteArrayList<>();

    public static void recordEvent(String event, String requestUrl, Map<String, String> values) {
        String detail;
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(requestUrl, "requestUrl");
        if (!recordingEnabled) {
            return;
        }
        String detailRaw = values.get("detail");
        // An explicit detail is capped at 800 characters and the URL at 600 below.
        String detailTrimmed = detailRaw == null ? null : StringLimits.truncate(0xC8 * 4, detailRaw);
        String detailString = detailTrimmed == null ? "" : detailTrimmed;
        // A non-blank "detail" value wins. Otherwise every other key becomes a key=value line,
        // each value capped at 300 characters, followed by the URL; for example {a=1, detail=" "}
        // with URL u gives "a=1\nurl=u".
        if (!StringUtils.isBlank(detailString)) {
            detail = String.format("detail:\n%s\nurl=%s", detailString,
                    StringLimits.truncate(0xC8 * 3, requestUrl));
        } else {
            StringBuilder builder = new StringBuilder();
            // LinkedHashMap keeps the remaining keys in the input map's iteration order.
            Map<String, String> filteredMap = new LinkedHashMap<>();
            Set<? extends Map.Entry<String, String>> entrySet = values.entrySet();
            Iterator<? extends Map.Entry<String, String>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> pair = iterator.next();
                if (!Intrinsics.areEqual(pair.getKey(), "detail")) {
                    filteredMap.put(pair.getKey(), pair.getValue());
                }
            }
            Set<Map.Entry<String, String>> filteredEntries = filteredMap.entrySet();
            for (Map.Entry<String, String> pair : filteredEntries) {
                builder.append(pair.getKey());
                builder.append('=');
                builder.append(StringLimits.truncate(0xC8 * 3 / 2, pair.getValue()));
                builder.append('\n');
            }
            builder.append("url=").append(StringLimits.truncate(0xC8 * 3, requestUrl));
            String builtString = builder.toString();
            Intrinsics.checkNotNullExpressionValue(builtString, "StringBuilder().apply(builderAction).toString()");
            detail = StringUtils2.trim(builtString).toString();
        }
        // The channel is always "own", and the event name is used as both event and summary.
        addEntry(new Entry("own", event, event, detail));
    }

    public static void addEntry(Entry entry) {
        // Locking the list itself makes the append and the trim one step for other code that
        // synchronizes on it; removing index 0 drops the oldest, so a 501st entry evicts the
        // first.
        synchronized (entries) {
            entries.add(entry);
            while (entries.size() > 500) {
                entries.remove(0);
            }
            Unit unit = Unit.INSTANCE;
        }
        // Listeners are called after the lock is released, so callbacks never run while the list
        // is locked.
        notifyListeners();
    }

    public static void notifyListeners() {
        // The CopyOnWriteArrayList iterator walks a snapshot, so listeners added or removed during
        // notification do not disturb the loop; a listener that throws is logged and the rest
        // still run.
        Iterator<Function0<Unit>> listenerIterator = listeners.iterator();
        while (listenerIterator.hasNext()) {
            Function0 listener = listenerIterator.next();
            try {
                listener.invoke();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable throwable) {
                Router.logError(null, throwable);
            }
        }
    }
}
