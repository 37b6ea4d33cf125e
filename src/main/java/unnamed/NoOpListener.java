/*
 * Sequence listener whose four callbacks all do nothing, so subclasses override only the events
 * they need.
 */
package unnamed;

public class NoOpListener implements Sequence.Listener {

    @Override
    public void onStarted(Sequence sequence) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onCancelled() {
    }
}
