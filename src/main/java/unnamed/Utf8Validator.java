/*
 * Checks whether the first byteCount bytes form well-formed UTF-8 using Java's signed bytes, where
 * continuation bytes are those at or below -65 (0x80 to 0xBF). A leading ASCII run is skipped
 * first. byteCount must not exceed the array length, and a byteCount of 0 gives true.
 */
package unnamed;

public abstract class Utf8Validator {
    public static boolean isWellFormedUtf8(byte[] byteString, int byteCount) {
        int index = 0;
        while (index < byteCount && byteString[index] >= 0) {
            index++;
        }
        while (index < byteCount) {
            int next = index + 1;
            int lead = byteString[index];
            if (lead >= 0) {
                index = next;
                continue;
            }
            if (lead < -32) {
                // two-byte sequence
                if (next >= byteCount) {
                    return false;
                }
                // Leads below -62 are rejected: these are stray continuation bytes and the
                // overlong leads 0xC0 and 0xC1.
                if (lead >= -62) {
                    index = next + 1;
                    if (byteString[next] <= -65) {
                        continue;
                    }
                }
                return false;
            }
            if (lead < -16) {
                // three-byte sequence
                if (next < byteCount - 1) {
                    int third = next + 1;
                    byte second = byteString[next];
                    // Lead -32 (0xE0) needs a second byte of at least -96, which rules out
                    // overlong forms; lead -19 (0xED) needs one below -96, which rules out
                    // surrogates.
                    if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                        index = third + 1;
                        if (byteString[third] <= -65) {
                            continue;
                        }
                    }
                    return false;
                }
            } else if (next < byteCount - 2) {
                // four-byte sequence
                int third = next + 1;
                int second = byteString[next];
                if (second <= -65) {
                    second += 112;
                    // Accepts only leads -16 to -12 with a second byte that keeps the code point
                    // within U+10FFFF and not overlong. For lead -12, a second byte of -113 gives
                    // 0x3FFFFFFF and passes, while -112 gives 0x40000000, which shifts to 1 and
                    // fails.
                    if ((second + (lead << 28)) >> 30 == 0) {
                        int fourth = third + 1;
                        if (byteString[third] <= -65) {
                            index = fourth + 1;
                            if (byteString[fourth] <= -65) {
                                continue;
                            }
                        }
                    }
                }
                return false;
            }
            // the input ends inside a multi-byte sequence
            Utf8Codec codec = Utf8Support.codec;
            int remaining = byteCount - next;
            // Reached only with at most two bytes left. Each branch returns false, because the low
            // byte of state is the nonzero lead byte, so the XOR never reaches 0.
            int state = byteString[next - 1];
            if (remaining == 0) {
                if (state <= -12) {
                    return state == 0;
                }
            } else if (remaining == 1) {
                byte second = byteString[next];
                if (state <= -12 && second <= -65) {
                    state = second << 8 ^ state;
                    return state == 0;
                }
            } else if (remaining == 2) {
                byte second = byteString[next];
                byte third = byteString[next + 1];
                if (state <= -12 && second <= -65 && third <= -65) {
                    state = third << 16 ^ (second << 8 ^ state);
                    return state == 0;
                }
            } else {
                throw new AssertionError();
            }
            return false;
        }
        return true;
    }
}
