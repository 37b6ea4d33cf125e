/*
 * Converts an input into a CommandResult that wraps the output type.
 */
package unnamed;

public interface Mapper<I, O> {
	 CommandResult<O> apply(I input);
}
