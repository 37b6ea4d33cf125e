/*
 * Two read-only checks reporting whether something is ready or cancelled.
 */
package unnamed;

public interface StateQuery {
    boolean isReady();

    boolean isCancelled();
}
