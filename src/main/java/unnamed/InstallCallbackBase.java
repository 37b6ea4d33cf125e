/*
 * Forwards the openinstall SDK callback's three arguments unchanged to e.a.
 */
package unnamed;

public abstract class InstallCallbackBase extends io.openinstall.sdk.d {
    @Override
    public void a(io.openinstall.sdk.be payload, io.openinstall.sdk.ba info, boolean flag) {
        e.a(payload, info, flag);
    }
}
