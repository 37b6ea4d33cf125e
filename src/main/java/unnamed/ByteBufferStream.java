/*
 * In-memory byte sink that starts at 8193 bytes; getBuffer returns the live backing array rather
 * than a copy, and only its first size() bytes hold written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ByteBufferStream extends ByteArrayOutputStream {
    public ByteBufferStream() {
        super(8193);
    }

    public final byte[] getBuffer() {
        byte[] buf = this.buf;
        return buf;
    }
}
