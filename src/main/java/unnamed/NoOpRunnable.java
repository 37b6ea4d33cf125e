package unnamed;

/**
 * Runnable whose run does nothing, usable where a Runnable is required but no work should happen.
 */
public final class NoOpRunnable implements Runnable {
     @Override
     public final void run() {
     }
}
