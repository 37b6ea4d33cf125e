/*
 * Writes a value using a context object, and may throw IOException if the write fails.
 */
package unnamed;

import java.io.IOException;

public interface Encoder<TValue, TContext> {
    void write(TValue tValue, TContext tContext) throws IOException;
}
