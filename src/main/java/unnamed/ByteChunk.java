/*
 * Holds a block of bytes, an integer code and a flag that marks the final block.
 */
package unnamed;

public final class ByteChunk {
    public final int code;
    public final boolean last;
    public final byte[] data;

    public ByteChunk(int code, byte[] data, boolean last) {
        this.code = code;
        this.data = data;
        this.last = last;
    }
}
