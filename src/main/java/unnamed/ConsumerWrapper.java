/*
 * ValueSource listener that only keeps the ValueSourceHost it was built with and declares no
 * methods of its own.
 */
package unnamed;

public final class ConsumerWrapper implements ValueSource.Listener<ValueSource<Object>> {

    public final ValueSourceHost owner;

    public ConsumerWrapper(ValueSourceHost listener) {
        owner = listener;
    }
}
