package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BufferUtilsKt {
    /**
     * Lowercase hex digits as bytes, so HEX_DIGITS[n] is the ASCII digit for a value from 0 to 15.
     * For example, HEX_DIGITS[11] is 'b'.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] result = "0123456789abcdef".getBytes(CharsetConstants.UTF_8);
        Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = result;
    }

    /**
     * Reads the bytes before index newline as a UTF-8 string, then consumes the terminator as
     * well. If the preceding byte is 13 (carriage return), it is left out of the string. For
     * "ab\r\n" with newline 3, two bytes are read and two skipped.
     */
    public static final String readUtf8Line(Buffer2 buffer, long newline) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");

        // The newline > 0 check keeps getByte from reading index -1 when the line is empty.
        if (newline > 0 && buffer.getByte(newline - 1) == 13) {
            String readUtf8 = buffer.readString(newline - 1, CharsetConstants.UTF_8);
            buffer.skip(2L);
            return readUtf8;
        }

        String readUtf82 = buffer.readString(newline, CharsetConstants.UTF_8);
        buffer.skip(1L);
        return readUtf82;
    }

    /**
     * Returns the index of the option in {@code options} that prefixes the buffer's contents,
     * or -1 if none does. If the buffer ends before a match can be decided and
     * {@code selectTruncated} is set, returns -2. No bytes are consumed.
     */
    public static final int select(Buffer2 buffer, Options2 options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");

        Segment head = buffer.head;
        // An empty buffer has no segments, so no match can be decided.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }

        int pos = head.pos;
        int limit = head.limit;
        byte[] data = head.data;
        // The segment currently being read; null once the data is exhausted.
        Segment segment = head;
        // Index within the trie of the current node.
        int triePos = 0;
        // Index of the longest option fully matched so far. It is returned when a longer match
        // later fails.
        int prefixIndex = -1;

        selectLoop:
        while (true) {
            int[] trie = options.trie;
            // Each node opens with two ints. The first is negative for a scan of that many bytes,
            // or positive for a select over that many bytes. The second is the option ending here,
            // or -1.
            int scanOrSelect = trie[triePos++];
            int possiblePrefixIndex = trie[triePos++];
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }

            // Data ran out exactly at a node boundary.
            if (segment == null) {
                break;
            }

            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan node: a run of bytes that must all match.
                int trieLimit = triePos + scanOrSelect * -1;
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 0xff;
                    if (b != trie[triePos++]) {
                        return prefixIndex; // They didn't match.
                    }

                    boolean scanComplete = triePos == trieLimit;

                    // Segments form a circular list, so arriving back at head means every byte has
                    // been read.
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;

                        if (segment == head) {
                            if (!scanComplete) {
                                // Out of data in the middle of a scan.
                                break selectLoop;
                            }
                            segment = null;
                        }
                    }

                    if (scanComplete) {
                        nextStep = trie[triePos];
                        break;
                    }

                    pos = nextPos;
                }
            } else {
                // Select node: one byte chooses among several branches.
                nextPos = pos + 1;
                int b = data[pos] & 0xff;
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex; // No matching byte.
                    }
                    if (b == trie[triePos]) {
                        // Branch targets follow the byte list, scanOrSelect ints later, in the
                        // same order.
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;

                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }

            // A non-negative step is the matched option index. A negative one is the negated trie
            // offset of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }

            triePos = -nextStep;
            pos = nextPos;
        }

        // Running out of data reports -2 even when a shorter option has already matched.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
