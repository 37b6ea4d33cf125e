/*
 * Listener whose onCallbackEmpty throws a NullPointerException on every call.
 */
package unnamed;

public final class UnimplementedCallback implements Callbacks.Listener {
    @Override
    public final void onCallbackEmpty() {
        throw null;
    }
}
