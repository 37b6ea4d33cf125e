/*
 * Runnable whose run always throws; throw null raises NullPointerException.
 */
package unnamed;

public final class ThrowingRunnable<V> implements Runnable {

    @Override
    public void run() {
        throw null;
    }
}
