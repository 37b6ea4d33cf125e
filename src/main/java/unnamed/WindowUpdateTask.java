/*
 * One-shot task that writes a window update of windowSizeIncrement for streamId through the
 * connection's writer, and fails the connection on IOException.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask extends NamedTask {
    public final ProtocolConnection connection;
    public final int streamId;
    public final long windowSizeIncrement;

    public WindowUpdateTask(String str, ProtocolConnection protocolConnection, int i, long j) {
        super(str, true);
        this.connection = protocolConnection;
        this.streamId = i;
        this.windowSizeIncrement = j;
    }

    @Override // unnamed.NamedTask
    public final long runOnce() {
        ProtocolConnection protocolConnection = this.connection;
        try {
            protocolConnection.writer.windowUpdate(this.streamId, this.windowSizeIncrement);
            // Both paths return -1, so the task never asks to run again.
            return -1L;
        } catch (IOException e) {
            protocolConnection.fail(e);
            return -1L;
        }
    }
}
