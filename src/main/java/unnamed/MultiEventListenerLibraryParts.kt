/*
 * Routes several callback shapes to shared code: which interface method runs picks the job, and
 * for the one-argument invoke, kind picks between two analytics events. ref1 to ref3 hold the
 * captured values and are cast to fixed types on every call, so an instance built with other
 * references fails with ClassCastException. The event path writes an event to a store and then
 * schedules it. The preview path copies a new transform and the lens facing into the preview
 * view's state before that view's own methods run. The cursor path turns event rows into
 * EventWrapper objects and appends them to a list the caller owns.
 */
package unnamed

import android.database.Cursor
import androidx.camera.view.`PreviewView$a`
import androidx.media3.common.Format
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.util.HashMap
import java.util.Objects

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in MultiEventListener.kt: datatransport's event scheduling and cursor reading, media3
// analytics ListenerSet events and CameraX PreviewView's transform listener.
class MultiEventListenerLibraryParts(
    val ref1: Any?,
    val ref2: Any?,
    val ref3: Any?,
    val kind: Int
) : PlayerEvents.PlayerListener, ListenerSet.Event<Any?>,
    SectionGuard.PreviewTransformListener<Any?>, EventStore.EventStoreListener<Any?, Any?> {
    /**
     * p1 is the listener being notified and the event time always comes from ref1; kind 1 passes a
     * format with its decoder reuse evaluation, and any other kind, for example 0, passes load
     * info with media load data.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
    1 -> {
        val time = ref1 as AnalyticsListener.EventTime
        val format = ref2 as Format
        val decoderReuseEvaluation = ref3 as DecoderReuseEvaluation
        val it = p1 as AnalyticsListener
        DefaultAnalyticsCollector.x(time, format, decoderReuseEvaluation, it)
            }
    else -> {
        val eventTime = ref1 as AnalyticsListener.EventTime
        val loadEventInfo = ref2 as LoadEventInfo
        val mediaLoadData = ref3 as MediaLoadData
        val it = p1 as AnalyticsListener
        DefaultAnalyticsCollector.w(eventTime, loadEventInfo, mediaLoadData, it)
    }
}
    }
    /**
     * The key and arguments are saved to n.store before n.scheduler is asked to schedule that key
     * with 1, so the record is written before the schedule call starts; the result is always null.
     */
    override fun invoke(): Any? {
        val n = ref1 as EventNotifier
        val callbackSpec = ref2 as EventKey
        val callbackArgs = ref3 as CallbackArgs
        n.store.save(callbackSpec, callbackArgs)
        n.scheduler.schedule(callbackSpec, 1)
        return null
    }
    override fun onPreviewTransformChanged(it: PlayerEvents.PlayerEventArgs) {
        val listener = ref1 as `PreviewView$a`
        val i = ref2 as PreviewState
        val obj = ref3 as PlayerEvents

                    Objects.toString(it)
                    Logger3.debug("PreviewView")
                    val lensFacing = i.cameraInfo().lensFacing()
                    // an unknown lens facing counts as the front camera
                    val isFrontCamera = if (lensFacing == null) {
                        Logger3.warn("PreviewView")
                        true
                    } else {
                        // Only 0 counts as front here; any other non-null value, for example 1,
                        // gives false.
                        lensFacing == 0
                    }
                    val previewView = listener.`this$0`

                    // All five fields of previewView.c are set from this event and from obj's
                    // resolution before previewView.b() and a() are called below.
                    previewView.c.apply {
                        val dstSize = obj.resolution
                        Objects.toString(it)
                        Objects.toString(dstSize)
                        Logger3.debug("PreviewTransform")
                        this.b = it.cropRect()
                        this.c = it.rotationDegrees()
                        this.d = it.targetRotation()
                        this.a = dstSize
                        e = isFrontCamera
                    }.also { _ ->
                        if (it.targetRotation() != -1) {
                            previewView.d = previewView.b is androidx.camera.view.d
                        } else {
                            previewView.d = true
                        }
                    }.let { _ ->
                        previewView.b()
                        previewView.a()
                    }

    }
    /**
     * Reads the cursor from its current position to the end and adds one EventWrapper per row to
     * data, each tagged with selectionArgs; an empty cursor leaves data unchanged, and the result
     * is always null.
     */
    override fun apply(p1: Any?): Any? {
        val db = ref1 as EventStore
        val data = ref2 as MutableList<EventWrapper>
        val selectionArgs = ref3 as EventKey
        val value = p1 as Cursor
        val cursor = value
        val f = EventStore.defaultKey
        val defaultEventKey = (f)
        val w = db
        while (cursor.moveToNext()) {
            val eventId = cursor.getLong(0)
            val columnIndex = 7
            // Column 7 chooses where the payload bytes are: nonzero means inline in column 5 of
            // this row, zero means split rows in event_payloads.
            val hasSingleMessage = cursor.getInt(columnIndex) != 0
            var builder = EventRecord.EventRecordBuilder().apply {
                this.extras = HashMap()
                val inputTypeName = 1
                this.setInputTypeName(cursor.getString(inputTypeName))
                val firstTimestamp = 2
                this.firstTime = cursor.getLong(firstTimestamp)
                val actualTimestamp = 3
                this.actualTime = cursor.getLong(actualTimestamp)
                if (hasSingleMessage) {
                    val payloadParameter = 4
                    val str = value.getString(payloadParameter)

                    // A null column 4 falls back to EventStore.defaultKey instead of wrapping null
                    // in an EventKeyValue.
                    val x = if(str == null) defaultEventKey else EventKeyValue(str)
                    val payloadBytes = 5

                    val ev = EventPayload(x, value.getBlob(payloadBytes))
                    this.setPayload(ev)
                } else {
                    // Example: a row with eventId 42 and column 7 equal to 0 queries
                    // event_payloads with the argument "42" and joins the bytes column in
                    // sequence_num order through readCursor.
                    val payloadParameter = 4
                    val str = value.getString(payloadParameter)
                    val x = if(str == null) defaultEventKey else EventKeyValue(str)

                    // the payload is stored in parts, read them in sequence order
                    val ev2 = EventPayload(
                        x, EventStore.readCursor(
                            w.database().query(
                                /* table = */ "event_payloads",
                                /* columns = */ arrayOf("bytes"),
                                /* selection = */ "event_id = ?",
                                /* selectionArgs = */ arrayOf(eventId.toString()),
                                /* groupBy = */ null,
                                /* having = */ null,
                                /* orderBy = */ "sequence_num",
                            ),
                            ByteArrayTransform(10),
                        )
                    )
                    this.setPayload(ev2)
                }
                // Flags are set only when column 6 is not null; a null leaves the builder's flags
                // at their default.
                if (!cursor.isNull(6)) {
                    val valueColumName = 6
                    val flags = cursor.getInt(valueColumName)
                    this.flags = flags
                }
            }
            data.add(EventWrapper(eventId, selectionArgs, builder.build()))
        }
        return null
    }
}
