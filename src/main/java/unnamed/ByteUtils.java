/*
 * Byte helpers: hex text for one byte, a comparison of equal-length ranges from two arrays, and a
 * bounds check of an offset and count against a size.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ByteUtils {
    public static final Buffer2.Empty emptyBuffer = new Buffer2.Empty();
    public static final int SENTINEL = -1234567890;

    public static final String toHexString(byte b) {
        char[] chars = new char[2];
        char[] digits = Analytics.HEX_DIGITS;
        // The high nibble comes first, then the low nibble. The & 15 drops the sign bits that the
        // shift of a negative byte keeps, so b = -1 gives indices 15 and 15.
        chars[0] = digits[(b >> 4) & 15];
        chars[1] = digits[b & 15];
        return new String(chars);
    }

    public static final boolean rangeEquals(byte[] source, int sourceOffset, int otherOffset, byte[] other, int byteCount) {
        Intrinsics.checkNotNullParameter(source, "a");
        Intrinsics.checkNotNullParameter(other, "b");
        int i = 0;
        // Indices are not checked here, so a range past either array's end throws
        // ArrayIndexOutOfBoundsException. A byteCount of 0 returns true.
        while (i < byteCount) {
            int i2 = i + 1;
            if (source[i + sourceOffset] != other[i + otherOffset]) {
                return false;
            }
            i = i2;
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR of two longs is negative if either one is, so a single test rejects a negative
        // offset or count. Comparing against size - offset avoids overflowing offset + byteCount.
        // Example: size 10 with offset 4 passes byteCount 6, but byteCount 7 throws.
        long j = offset | byteCount;
        if (j >= 0 && offset <= size && size - offset >= byteCount) {
            return;
        }
        throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
    }
}
