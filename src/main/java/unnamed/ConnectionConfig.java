package unnamed;

/**
 * One entry of ConnectionTracker.connections: how many connections to keep and the delay between
 * them.
 */
public final class ConnectionConfig {
    public final int count;
    public final int delay;

    public ConnectionConfig(Builder builder) {
        this.count = builder.count;
        this.delay = builder.delay;
    }

    public static final class Builder {
        public int count;
        public int delay;
    }
}
