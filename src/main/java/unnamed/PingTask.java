/*
 * Repeating task that sends a ping on a protocol connection and asks to run again after interval.
 * Under the connection's lock it compares unacked with pingCounter. If unacked is lower, the
 * connection is failed and -1 stops the task; otherwise pingCounter goes up by one and a ping is
 * written.
 */
package unnamed;

import java.io.IOException;

public final class PingTask extends NamedTask {
    public final ProtocolConnection connection;
    public final long interval;

    public PingTask(String str, ProtocolConnection protocolConnection, long j) {
        super(str, true);
        this.connection = protocolConnection;
        this.interval = j;
    }

    @Override // unnamed.NamedTask
    public final long runOnce() {
        boolean failed;
        ProtocolConnection protocolConnection = this.connection;
        // The lock keeps the check and the increment atomic with respect to other code that locks
        // the connection.
        synchronized (protocolConnection) {
            long unacked = protocolConnection.unacked;
            long pingCounter = protocolConnection.pingCounter;
            if (unacked < pingCounter) {
                failed = true;
            } else {
                protocolConnection.pingCounter = pingCounter + 1;
                failed = false;
            }
        }
        if (failed) {
            protocolConnection.fail(null);
            return -1L;
        }
        // A write error fails the connection, yet interval is still returned, so the task asks to
        // run again.
        try {
            protocolConnection.writer.ping(1, 0, false);
        } catch (IOException e) {
            protocolConnection.fail(e);
        }
        return this.interval;
    }
}
