package unnamed;

public final class ValueHolder3<T> extends BaseHolder {
    public final Source<T> source;

    /**
     * Keeps the given ApiCall as the final source.
     */
    public ValueHolder3(ApiCall apiCall) {
        this.source = apiCall;
    }
}
