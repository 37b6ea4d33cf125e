/*
 * Closeable whose close casts itself to ResourceHolder and closes the resource it holds.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class ClosingResource implements Closeable {
    @Override
    public final void close() throws IOException {
        ((Resource) ((ResourceHolder) this).resource.get()).close();
    }
}
