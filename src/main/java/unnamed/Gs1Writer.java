/*
 * Writes GS1 GTIN element strings: the (01) prefix, a leading 9, twelve digits decoded from the
 * bit stream in 10-bit groups, and a computed check digit.
 */
package unnamed;

public abstract class Gs1Writer extends ExpandedFieldDecoder {
    // Appends four 3-digit groups read from the bits, then the check digit over the 13 digits from checkStart.
    public final void appendCheckDigit(StringBuilder sb, int bitPosition, int checkStart) {
        int digit = 0;
        for (int i = 0; i < 4; i++) {
            int value = generalDecoder.extractNumericValue((i * 10) + bitPosition, 10);
            // Values below 100 and below 10 each get a leading zero so every group fills three
            // digits: 7 becomes 007 and 42 becomes 042.
            if (value / 100 == 0) {
                sb.append('0');
            }
            if (value / 10 == 0) {
                sb.append('0');
            }
            sb.append(value);
        }
        for (int i = 0; i < 13; i++) {
            int t0 = sb.charAt(i + checkStart) - '0';
            // Digits at even offsets from checkStart weigh 3, and those at odd offsets weigh 1.
            if ((i & 1) == 0) {
                t0 *= 3;
            }
            digit += t0;
        }
        // Example: a weighted sum of 47 gives 10 - 7 = 3, while a sum of 50 gives 10, which
        // becomes 0.
        int check = 10 - (digit % 10);
        if (check == 10) {
            check = 0;
        }
        sb.append(check);
    }

    public Gs1Writer(BitBuffer encoderSet) {
        super(encoderSet);
    }

    public final void appendGtin(StringBuilder sb, int bitPosition) {
        sb.append("(01)");
        // length marks where the 9 lands, so the check digit covers the 9 plus the twelve decoded
        // digits.
        int length = sb.length();
        sb.append('9');
        appendCheckDigit(sb, bitPosition, length);
    }
}
