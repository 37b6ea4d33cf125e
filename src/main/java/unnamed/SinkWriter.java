/*
 * Byte sink that writes byteCount bytes from a Buffer2, with a timeout, flush and close.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface SinkWriter extends Closeable, Flushable {
	void writeFully(Buffer2 source, long byteCount);

	xn2 timeout();

	@Override // java.io.Closeable, java.lang.AutoCloseable
	void close();

	@Override // java.io.Flushable
	void flush();
}
