/*
 * Implements cy by returning a new io.openinstall.sdk.cw instance on each call to b.
 */
package unnamed;

public final class ClientFactory implements io.openinstall.sdk.cy {
    @Override
    public final Object b() {
        return new io.openinstall.sdk.cw();
    }
}
