/*
 * Reads bit fields of 1 to 32 bits from a byte array, most significant bit first, with a byte
 * index and a bit offset inside that byte as the shared cursor.
 */
package unnamed;

public final class BitReader {

    public final byte[] data;
    public int bytePos;
    /**
     * Together with bytePos this is the cursor: bitPos counts the bits already consumed in
     * data[bytePos], from 0 to 7.
     */
    public int bitPos;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public final int bitsRemaining() {
        return (this.data.length - this.bytePos) * 8 - this.bitPos;
    }

    public final int readBits(int length) {
        // A length of zero, over 32, or more than the unread bits is rejected with the length as
        // the message, and the cursor does not move.
        if (length <= 0 || length > 32 || length > bitsRemaining()) {
            throw new IllegalArgumentException(String.valueOf(length));
        }

        int result = 0;

        // Read part of byte.
        if (this.bitPos > 0) {
            int availableBitsInByte = 8 - this.bitPos;
            int toReadBits = Math.min(length, availableBitsInByte);
            int bitsToNotRead = availableBitsInByte - toReadBits;
            // With bitPos 3 and length 5, the mask is 0x1F, so byte 0xB5 yields 21 and the cursor
            // moves on to the next byte.
            int mask = (0xFF >> (8 - toReadBits)) << bitsToNotRead;
            result = (this.data[this.bytePos] & mask) >> bitsToNotRead;
            length -= toReadBits;
            this.bitPos += toReadBits;
            if (this.bitPos == 8) {
                this.bitPos = 0;
                this.bytePos++;
            }
        }

        // Read whole bytes.
        if (length > 0) {
            while (length >= 8) {
                result <<= 8;
                result |= (this.data[this.bytePos] & 0xFF);
                this.bytePos++;
                length -= 8;
            }
            // Read the last part.
            if (length > 0) {
                int toReadBits = length;
                int bitsToNotRead = 8 - toReadBits;
                // This takes the top bits of the byte: for 3 bits the mask is 0xE0, so 0xB5 gives
                // 5 and bitPos becomes 3.
                int mask = (0xFF >> bitsToNotRead) << bitsToNotRead;
                result <<= toReadBits;
                result |= ((this.data[this.bytePos] & mask) >> bitsToNotRead);
                this.bitPos += toReadBits;
            }
        }

        return result;
    }

}
