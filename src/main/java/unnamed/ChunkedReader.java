/*
 * Collects lines from the source into one builder result, under a total budget of 262144
 * characters.
 */
package unnamed;

import java.io.EOFException;

public final class ChunkedReader {
    public final gm source;
    public long remaining;

    public final xv0 readAll() throws EOFException {
        xv0.a builder = new xv0.a();
        while (true) {
            // The shrinking remaining budget is passed on each call, so later lines get a smaller
            // limit.
            String line = this.source.x(this.remaining);
            this.remaining -= (long)line.length();
            // an empty line ends the block
            if (line.length() == 0) {
                return builder.d();
            }
            builder.b(line);
        }
    }

    public ChunkedReader(gm source) {
        this.source = source;
        this.remaining = 262144L;
    }
}
