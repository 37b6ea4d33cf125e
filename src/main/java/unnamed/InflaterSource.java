/*
 * A Source that decompresses bytes from a buffered upstream with java.util.zip.Inflater into a
 * Buffer2 sink. Each read loops over inflateInto, which works in three steps. It hands the
 * upstream head segment to the inflater, inflates into the sink's writable segment, then skips the
 * upstream bytes the inflater has consumed. bytesPending carries the unconsumed part of that input
 * from one call to the next. close ends the inflater and then closes upstream, and inflateInto
 * refuses to run after that.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import kotlin.jvm.internal.Intrinsics;

public final class InflaterSource implements Source {

    public final Inflater inflater;

    public final BufferedSource source;

    /**
     * Bytes of the upstream head given to setInput that have not yet been skipped; zero means the
     * inflater holds none.
     */
    public int bytesPending;

    public boolean closed;

    public InflaterSource(InputSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    public final long inflateInto(Buffer2 sink, long byteCount) throws IOException {
        Inflater inflater = this.inflater;
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (!(byteCount >= 0)) {
            throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
        }
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        if (byteCount == 0) {
            return 0L;
        }
        try {
            Segment segment = sink.writableSegment(1);
            // Capped at the free room in one 8192-byte segment, so a call writes into a single
            // segment. Example: a limit of 8000 with byteCount 1000 gives 192.
            int toRead = (int) Math.min(byteCount, 8192 - segment.limit);
            // Input is refilled only when the inflater has used up what it had, because setInput
            // replaces earlier input. The inflater reads head.data in place, so those bytes stay
            // in upstream until they are skipped below.
            if (inflater.needsInput()) {
                if (!this.source.exhausted()) {
                    Segment head = this.source.buffer().head;
                    Intrinsics.checkNotNull(head);
                    int i = head.limit;
                    int i2 = head.pos;
                    int i3 = i - i2;
                    this.bytesPending = i3;
                    inflater.setInput(head.data, i2, i3);
                }
            }
            int inflated = inflater.inflate(segment.data, segment.limit, toRead);
            // Skip the source bytes the inflater has consumed.
            int pending = this.bytesPending;
            if (pending != 0) {
                // Example: 100 bytes were handed in and 30 remain after inflate, so 70 are skipped
                // from upstream and bytesPending becomes 30.
                int consumed = pending - inflater.getRemaining();
                this.bytesPending -= consumed;
                this.source.skip(consumed);
            }
            if (inflated > 0) {
                segment.limit += inflated;
                long j = inflated;
                sink.size += j;
                return j;
            }
            // When nothing was inflated and the segment is still empty, it is unlinked from the
            // sink and returned to SegmentPool so no empty segment stays in the buffer.
            if (segment.pos == segment.limit) {
                sink.head = segment.pop();
                SegmentPool.recycle(segment);
            }
            return 0L;
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
    }

    @Override // unnamed.Source
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        // Inflater.end frees the inflater's native resources. closed is set before upstream is
        // closed, so any later close returns early.
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    @Override // unnamed.Source
    public final Timeout timeout() {
        return this.source.timeout();
    }

    @Override // unnamed.Source
    public final long read(Buffer2 sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            if (byteCount == 0) {
                return 0L;
            }
            // Zero output while upstream still has data means the inflater wanted more input, so
            // the loop feeds it again. A finished stream or a missing dictionary ends the read
            // with -1. If upstream runs dry first, the stream was cut short.
            do {
                long inflated = inflateInto(sink, byteCount);
                if (inflated > 0) {
                    return inflated;
                }
                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    return -1L;
                }
            } while (!this.source.exhausted());
            throw new EOFException("source exhausted prematurely");
        } catch (Throwable thrown) {
            // Checked IOExceptions from inflateInto leave read without a throws clause by passing
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
