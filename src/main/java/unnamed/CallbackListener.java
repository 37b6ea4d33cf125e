/*
 * Callback pair that receives the Drawer when it is closed or opened.
 */
package unnamed;

public interface CallbackListener {
    void onClosed(Drawer drawer);
    void onOpened(Drawer drawer);
}
