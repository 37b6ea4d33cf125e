/*
 * Receives a value along with the integer index it belongs to.
 */
package unnamed;

public interface IndexedCallback<T> {
    void deliver(int index, Object value);
}
