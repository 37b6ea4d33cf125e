/*
 * Buffers writes in memory before passing them to a wrapped sink. Each write appends to the
 * buffer, then pushes only whole segments downstream, so small writes stay buffered until a
 * segment fills or emit, flush or close moves the rest. After close, emit, flush and every write
 * except writeAll throw IllegalStateException("closed"). Calling close again does nothing.
 */
package unnamed;

import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class RealBufferedSink implements BufferedSink {
    public final Buffer2 buffer;
    /**
     * Set only by close, and never cleared, so a closed sink cannot be reopened.
     */
    public boolean closed;
    public final Sink sink;

    public RealBufferedSink(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.sink = sink;
        this.buffer = new Buffer2();
    }

    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        // The remaining bytes are written first. The wrapped sink is then closed even if that
        // write failed. Only the first failure is kept, and it is rethrown after the sink is
        // marked closed.
        Throwable thrown = null;
        try {
            Buffer2 c = this.buffer;
            long j = c.size;
            if (j > 0) {
                this.sink.write(c, j);
            }
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            this.sink.close();
        } catch (Throwable e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        this.closed = true;
        if (thrown != null) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public BufferedSink emit() {
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        Buffer2 c = this.buffer;
        long j = c.size;
        if (j > 0) {
            this.sink.write(c, j);
        }
        return this;
    }

    @Override
    public BufferedSink emitCompleteSegments() {
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        // Writes only the count that completeSegmentByteCount reports. Anything beyond it stays in
        // the buffer until a later write, emit, flush or close.
        long l = this.buffer.completeSegmentByteCount();
        if (l > 0) {
            this.sink.write(this.buffer, l);
        }
        return this;
    }

    @Override
    public Buffer2 e() {
        return this.buffer;
    }

    @Override
    public void flush() {
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        // Buffered bytes go downstream first, so the wrapped flush covers them.
        Buffer2 c = this.buffer;
        long j = c.size;
        if (j > 0) {
            this.sink.write(c, j);
        }
        this.sink.flush();
    }

    @Override
    public boolean isOpen() {
        return !this.closed;
    }

    @Override
    public Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public String toString() {
        return "buffer(" + this.sink + ')';
    }

    @Override
    public void write(Buffer2 source, long j) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.write(source, j);
        emitCompleteSegments();
    }

    @Override
    public int write(ByteBuffer byteBuffer) {
        Intrinsics.checkNotNullParameter(byteBuffer, "source");
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        int write2 = this.buffer.write(byteBuffer);
        emitCompleteSegments();
        return write2;
    }

    @Override
    public long writeAll(Source source) {
        long j = 0;
        while (true) {
            // Reads up to 8192 bytes per pass until the source returns -1, and returns the total.
            // Example: reads of 8192, 8192 and 3616 return 20000. Any source that is not a
            // StreamSource fails the cast.
            long readAtMostTo = ((StreamSource) source).read(this.buffer, 8192L);
            if (readAtMostTo == -1) {
                return j;
            }
            j += readAtMostTo;
            emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink write(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "source");
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.write(bArr);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink writeByte(int i) {
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeByte(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink write(ByteString byteString) {
        Intrinsics.checkNotNullParameter(byteString, "byteString");
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.write(byteString);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink writeDecimalLong(long j) {
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeDecimalLong(j);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink writeHexadecimalLong(long j) {
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeHexadecimalLong(j);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink writeInt(int i) {
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeInt(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink writeShort(int i) {
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeShort(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink writeUtf8(String str) {
        Intrinsics.checkNotNullParameter(str, "string");
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeUtf8(str);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink k0(int i, byte[] bArr, int i2) {
        Intrinsics.checkNotNullParameter(bArr, "source");
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        this.buffer.writeRange(i, bArr, i2);
        emitCompleteSegments();
        return this;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, goes up unwrapped.
        // The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
