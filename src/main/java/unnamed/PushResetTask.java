/*
 * Cancels one stream on a connection: writes a stream reset with ErrorCode.CANCEL, then removes
 * the stream id from the connection's stream map. A failed write is ignored.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PushResetTask extends NamedTask {
    public final int streamId;
    public final ProtocolConnection connection;
    public final List requestHeaders;

    @Override
    public final long runOnce() {
        this.connection.router.getClass();
        Intrinsics.checkNotNullParameter(requestHeaders, "responseHeaders");
        try {
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            // Synchronized on the connection, the lock this code uses around its streams map.
            synchronized (this.connection) {
                this.connection.streams.remove(streamId);
            }
        } catch (IOException e) {
        }
        // Returns -1L after its single run, whether or not the write succeeded.
        return -1L;
    }

    public PushResetTask(String name, ProtocolConnection connection, int streamId, List requestHeaders, boolean b) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }
}
