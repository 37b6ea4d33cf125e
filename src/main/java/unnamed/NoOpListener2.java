/*
 * EventCallback whose onEvent ignores every call.
 */
package unnamed;

public final class NoOpListener2 implements EventCallback {
    @Override
    public final void onEvent() {
    }
}
