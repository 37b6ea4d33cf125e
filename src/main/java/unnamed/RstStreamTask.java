/*
 * One-shot task that writes a stream reset for streamId with errorCode through the connection's
 * writer, and fails the whole connection on IOException. Both paths return -1, so the task never
 * asks to run again.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class RstStreamTask extends NamedTask {
    public final ProtocolConnection connection;
    public final ErrorCode errorCode;
    public final int streamId;

    public RstStreamTask(String str, ProtocolConnection protocolConnection, int i, ErrorCode errorCode) {
        super(str, true);
        this.connection = protocolConnection;
        this.streamId = i;
        this.errorCode = errorCode;
    }

    @Override // unnamed.NamedTask
    public final long runOnce() {
        ProtocolConnection protocolConnection = this.connection;
        try {
            // Keeps the IOException handler reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            int i = this.streamId;
            ErrorCode errorCode = this.errorCode;
            protocolConnection.getClass();
            // A null errorCode throws here, before anything is written.
            Intrinsics.checkNotNullParameter(errorCode, "statusCode");
            protocolConnection.writer.rstStream(i, errorCode);
            return -1L;
        } catch (IOException e) {
            protocolConnection.fail(e);
            return -1L;
        }
    }
}
