/*
 * When executed, hands the PeerSettings held in a ValueHolder to a ProtocolConnection's listener
 * through onSettings, then returns -1.
 */
package unnamed;

public final class DelayedTask extends NamedTask {
    public final ProtocolConnection scheduler;
    public final ValueHolder request;

    public DelayedTask(String str, ProtocolConnection protocolConnection, ValueHolder valueHolder) {
        super(str, true);
        this.scheduler = protocolConnection;
        this.request = valueHolder;
    }

    @Override
    public final long execute() {
        ProtocolConnection protocolConnection = this.scheduler;
        // The holder's value is cast to PeerSettings only when the task runs, not when it is
        // built.
        protocolConnection.listener.onSettings(protocolConnection, (PeerSettings) this.request.value);
        return -1L;
    }
}
