package unnamed;

/**
 * Resumable that also reports start, cancellation and failure.
 */
public interface Callback<T> extends Resumable<T> {
    void onStart();

    boolean isCancelled();

    UndefinedMarker onFailure(Throwable th);
}
