package unnamed;

import io.reactivex.Observable;

/**
 * Holds an Observable as its StreamSource delegate and adds no behaviour of its own.
 */
public final class ValueHolder4<T> extends StreamBase<T> {
    public final StreamSource<T> delegate;

    public ValueHolder4(Observable apiCall) {
        this.delegate = apiCall;
    }
}
