package unnamed;

/** Thrown for a home row view type that has no layout. */
public final class IllegalViewTypeException extends IllegalStateException {
    public IllegalViewTypeException() {
        super("unknown home view type");
    }
}
