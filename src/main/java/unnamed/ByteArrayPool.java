/*
 * Array pool adapter for byte arrays: it creates arrays of a requested length and measures them by
 * their length.
 */
package unnamed;

public final class ByteArrayPool implements ArrayPoolAdapter<byte[]> {
    @Override // unnamed.ArrayPoolAdapter
    public final int getSizeMultiplier() {
        return 1;
    }

    @Override // unnamed.ArrayPoolAdapter
    public final String getTag() {
        return "ByteArrayPool";
    }

    @Override // unnamed.ArrayPoolAdapter
    public final int sizeOf(Object obj) {
        return ((byte[]) obj).length;
    }

    @Override // unnamed.ArrayPoolAdapter
    public final Object newArray(int i) {
        return new byte[i];
    }
}
