/*
 * Implements li.b by storing the cr1 passed to the constructor in captureCallback.
 */
package unnamed;

public final class ListenerHolder implements li.b {
    public final cr1 captureCallback;

    public ListenerHolder(cr1 captureCallback) {
        this.captureCallback = captureCallback;
    }
}
