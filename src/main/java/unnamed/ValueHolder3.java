package unnamed;

import io.reactivex.Observable;

public final class ValueHolder3<T> extends BaseHolder {
    public final Source<T> source;

    /**
     * Keeps the given Observable as the final source.
     */
    public ValueHolder3(Observable apiCall) {
        this.source = apiCall;
    }
}
