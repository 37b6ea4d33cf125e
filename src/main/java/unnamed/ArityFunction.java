/*
 * Extends FunctionType with a method that reports the function's integer arity.
 */
package unnamed;

public interface ArityFunction<R> extends FunctionType<R> {

    int getArity();
}
