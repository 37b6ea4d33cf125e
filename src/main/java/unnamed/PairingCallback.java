/*
 * Callback given a layout provider and two layout nodes together.
 */
package unnamed;

public interface PairingCallback {
    public void onPairsResolved(LayoutProvider provider, LayoutNode first, LayoutNode second);
}
