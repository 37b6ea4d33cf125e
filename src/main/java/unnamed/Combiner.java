/*
 * Generic interface with three type parameters and no methods declared here.
 */
package unnamed;

public interface Combiner<T1, T2, R> {
}
