/*
 * Wraps a sink so that each delegate call runs between enter and exit on a watchdog. writeFully
 * splits the byte count into chunks, walking the source's segment list, and makes one delegate
 * write per chunk; close and flush make one guarded call each. When exit returns true, a timeout
 * exception replaces the outcome, wrapping the IOException if there was one. Any throwable leaves
 * through sneakyThrow without being declared.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

/** Sink that runs every call on its delegate inside a watchdog timeout. */
public final class TimeoutSink implements SinkWriter {

    public final WatchdogTimeout timeout;
    public final SinkWriter delegate;

    public TimeoutSink(SocketTimeout timeout, OutputSink delegate) {
        this.timeout = timeout;
        this.delegate = delegate;
    }

    @Override
    public final TimeoutPolicy timeout() {
        return timeout;
    }

    @Override
    public final void writeFully(Buffer2 source, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(source, "source");
            // The count is checked against the buffer size before anything is written; a zero
            // count writes nothing and never enters the watchdog.
            ByteUtils.checkOffsetAndCount(source.size, 0L, byteCount);
            long j = byteCount;
            while (j > 0) {
                BufferSegment segment = source.head;
                // A positive remaining count implies a head segment; Kotlin's check throws
                // NullPointerException otherwise.
                Intrinsics.checkNotNull(segment);
                long j2 = 0;
                // Writes at most 64 KiB of whole segments per delegate call.
                while (true) {
                    // Segment lengths are summed until the total reaches 65536 or covers what
                    // remains, so a chunk may pass 65536 when a segment crosses that mark.
                    // Example: 8192-byte segments give 65536 per call; with 10000 bytes left, the
                    // second segment ends the loop and the chunk is capped at 10000.
                    if (j2 < 65536L) {
                        j2 += (long) (segment.limit - segment.pos);
                        if (j2 >= j) {
                            j2 = j;
                            break;
                        } else {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                        }
                    } else {
                        break;
                    }
                }
                SinkWriter sink = delegate;
                WatchdogTimeout watchdog = timeout;
                // Each chunk gets its own enter and exit, so the timeout applies to each delegate
                // write rather than to the whole call.
                watchdog.enter();
                try {
                    try {
                        // Lets the IOException handler compile; the delegate does not declare it.
                        if (false) {
                            throw (IOException) null;
                        }
                        sink.writeFully(source, j2);
                    } catch (IOException e) {
                        if (watchdog.exit()) {
                            throw watchdog.newTimeoutException(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    watchdog.exit();
                    throw e;
                }
                // A call that returned normally still fails, with no cause, if the watchdog
                // reports a timeout.
                if (watchdog.exit()) {
                    throw watchdog.newTimeoutException(null);
                }
                j -= j2;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        try {
            SinkWriter sink = delegate;
            WatchdogTimeout watchdog = timeout;
            watchdog.enter();
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    sink.close();
                } catch (IOException e) {
                    if (watchdog.exit()) {
                        throw watchdog.newTimeoutException(e);
                    }
                    throw e;
                }
            } catch (Throwable e) {
                watchdog.exit();
                throw e;
            }
            if (watchdog.exit()) {
                throw watchdog.newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            SinkWriter sink = delegate;
            WatchdogTimeout watchdog = timeout;
            watchdog.enter();
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    sink.flush();
                } catch (IOException e) {
                    if (watchdog.exit()) {
                        throw watchdog.newTimeoutException(e);
                    }
                    throw e;
                }
            } catch (Throwable e) {
                watchdog.exit();
                throw e;
            }
            if (watchdog.exit()) {
                throw watchdog.newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "AsyncTimeout.sink(" + delegate + ')';
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable, checked or not, propagates unchanged
        // while call sites see an unchecked return type.
        throw (T) thrown;
    }
}
