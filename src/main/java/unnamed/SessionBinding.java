/*
 * Base binding that keeps the player of the attached updater. onStart and onStop do nothing unless
 * overridden.
 */
package unnamed;

public abstract class SessionBinding {
    public VideoPlayer session;

    public void onStart() {
    }

    public void onStop() {
    }

    public void attach(RequestConfig iVideoUpdater) {
        // A null updater clears the session, just as detach does.
        this.session = iVideoUpdater != null ? iVideoUpdater.getVideoPlayer() : null;
    }

    public void detach() {
        this.session = null;
    }
}
