/*
 * Callback receiving start and finish notifications and text messages.
 */
package unnamed;

public interface StatusCallback {
    void onStart();

    void onFinish();

    void onMessage(String message);
}
