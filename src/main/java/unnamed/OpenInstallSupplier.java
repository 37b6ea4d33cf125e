/*
 * Supplier whose b returns a new io.openinstall.sdk.cr on each call.
 */
package unnamed;

public final class OpenInstallSupplier implements io.openinstall.sdk.cy {
    @Override // io.openinstall.sdk.cy
    public final Object b() {
        return new io.openinstall.sdk.cr();
    }
}
