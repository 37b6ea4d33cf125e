/*
 * Callback for a completed connection and for a change of the current index.
 */
package unnamed;

public interface ConnectionListener {
    void onConnected();

    void onIndexChanged(int index);
}
