/*
 * Holds up to 256 objects in a fixed array, with a count.
 */
package unnamed;

public final class ObjectRingBuffer<T> {

    public final Object[] elements = new Object[256];
    public int size;
}
