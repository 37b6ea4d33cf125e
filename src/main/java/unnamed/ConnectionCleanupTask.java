/*
 * Runs one cleanup pass over a connection pool. It counts the connections with active calls, finds
 * the one idle longest, and closes that one when its idle time reaches the keep-alive limit or
 * when idle connections exceed the pool's maximum. After such an eviction attempt it returns 0.
 * Otherwise it returns the nanoseconds left until the longest-idle connection reaches keep-alive,
 * the full keep-alive when all connections are busy, or -1 when the pool is empty.
 */
package unnamed;

import java.net.Socket;
import java.util.Iterator;
import kotlin.Unit;

public final class ConnectionCleanupTask extends NamedTask {
    public final ConnectionPool pool;

    public ConnectionCleanupTask(ConnectionPool pool, String str) {
        super(str, true);
        this.pool = pool;
    }

    @Override // unnamed.NamedTask
    public final long cleanup() {
        long j;
        ConnectionPool pool = this.pool;
        long nanoTime = System.nanoTime();
        Iterator<CacheOwner2> it = pool.connections.iterator();
        int inUseCount = 0;
        // Starts at the lowest long, so the first idle connection always becomes the candidate.
        long longestIdleDuration = Long.MIN_VALUE;
        int idleCount = 0;
        CacheOwner2 longestIdleConnection = null;
        while (it.hasNext()) {
            CacheOwner2 connection = it.next();
            NullChecks.checkValueNotNull(connection, "connection");
            synchronized (connection) {
                if (pool.activeCallCount(connection, nanoTime) > 0) {
                    inUseCount++;
                } else {
                    idleCount++;
                    long idleDuration = nanoTime - connection.idleAtNanos;
                    if (idleDuration > longestIdleDuration) {
                        longestIdleConnection = connection;
                        longestIdleDuration = idleDuration;
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        long keepAlive = pool.keepAliveNanos;
        if (longestIdleDuration >= keepAlive || idleCount > pool.maxIdleConnections) {
            NullChecks.checkNotNull(longestIdleConnection);
            synchronized (longestIdleConnection) {
                if (!longestIdleConnection.calls.isEmpty()) {
                    return 0;
                }
                // Under the lock, the connection must still show the idle start seen in the scan;
                // if that moved, it was used meanwhile and is kept.
                if (longestIdleConnection.idleAtNanos + longestIdleDuration != nanoTime) {
                    return 0;
                }
                longestIdleConnection.noNewExchanges = true;
                pool.connections.remove(longestIdleConnection);
            }
            // The socket is closed outside the connection's lock
            Socket socket = longestIdleConnection.socket;
            NullChecks.checkNotNull(socket);
            Util2.closeQuietly(socket);
            if (pool.connections.isEmpty()) {
                pool.cleanupQueue.cancelAll();
            }
            return 0;
        } else if (idleCount > 0) {
            // For example, a keep-alive of 300 s and a longest idle time of 120 s give 180 s, in
            // nanoseconds.
            j = keepAlive - longestIdleDuration;
        } else if (inUseCount > 0) {
            j = keepAlive;
        } else {
            j = -1;
        }
        return j;
    }
}
