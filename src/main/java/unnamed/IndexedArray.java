/*
 * Contract for a sized, searchable, tagged type that can allocate resized instances.
 */
package unnamed;

public interface IndexedArray<T> {
    int getSize();
    int indexOf(T element);

    String getTag();

    T newArray(int newSize);
}
