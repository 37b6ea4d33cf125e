/*
 * Single-method boolean test on a value of type T, implemented by the char matchers through their
 * deprecated boxed apply.
 */
package unnamed;

public interface PredicateFn<T> {
    boolean apply(T t);
}
