/*
 * Byte string backed by a whole array whose length is fixed at construction; byteAt checks bounds,
 * while internalByteAt leaves that to the array access.
 */
package unnamed;

public final class ByteSlice extends ByteString {

    public final int length;

    public ByteSlice(byte[] data) {
        super(data);
        Preconditions.checkLength(data.length);
        this.length = data.length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // ORing two ints is negative only if one of them is, so this passes exactly when 0 <=
        // index < length. For example, length 4 rejects index 4 because 4 - 5 = -1.
        if (((length - (index + 1)) | index) >= 0) {
            return this.bytes[index];
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(StringHelper.concatInt("Index < 0: ", index));
        }
        throw new ArrayIndexOutOfBoundsException(StringHelper.concatTwoInts("Index > length: ", index, ", ", length));
    }

    @Override
    public final byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final void prepare() {
    }
}
