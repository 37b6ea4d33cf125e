/*
 * Source that is both a BaseSource and a ValueSource and also reports its size.
 */
package unnamed;

public interface SizedSource<T> extends BaseSource, ValueSource<Object> {

    int size();
}
