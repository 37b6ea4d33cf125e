/*
 * Decodes one image row holding a Code 93 barcode. findAsteriskPattern slides a six-run window
 * along the row until toPattern matches the start character. decodeRow then reads six runs at a
 * time and looks each pattern up in CHARACTER_ENCODINGS until a second asterisk appears. It
 * verifies and drops the two trailing checksum characters, expands shift pairs to full ASCII, and
 * returns points at both asterisk centres. decodeResult and counters are reused by every call, so
 * one instance must not decode two rows at once.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>Decodes Code 93 barcodes.</p>
 *
 */
public final class Code93BarcodeReader extends LinearBarcodeReader {

  // Note that 'abcd' are dummy characters in place of control characters.
  public static final char[] ALPHABET =
      "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
  /**
   * Entry i is the 9-bit bar/space pattern that toPattern yields for ALPHABET[i], so the lookup in
   * decodeRow depends on both arrays keeping the same order.
   */
  public static final int[] CHARACTER_ENCODINGS = {
      0x114, 0x148, 0x144, 0x142, 0x128, 0x124, 0x122, 0x150,
      0x112, 0x10A, 0x1A8, 0x1A4, 0x1A2, 0x194, 0x192, 0x18A,
      0x168, 0x164, 0x162, 0x134, 0x11A, 0x158, 0x14C, 0x146,
      0x12C, 0x116, 0x1B4, 0x1B2, 0x1AC, 0x1A6, 0x196, 0x19A,
      0x16C, 0x166, 0x136, 0x13A, 0x12E, 0x1D4, 0x1D2, 0x1CA,
      0x16E, 0x176, 0x1AE, 0x126, 0x1DA, 0x1D6, 0x132, 0x15E
  };
  public static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[47]; // '*' is at position 47 in the alphabet

  public final StringBuilder decodeResult = new StringBuilder(20);
  public final int[] counters = new int[6];

  @Override
  public final DecodedBarcode decodeRow(int rowNumber, BitRow row, Map<DecodeOption, ?> hints)
      throws BarcodeFormatError, BarcodeNotFoundError, BarcodeChecksumError {

    int[] start = findAsteriskPattern(row);
    // Read off white space
    int nextStart = row.nextSetBit(start[1]);
    int end = row.size;

    int[] theCounters = counters;
    Arrays.fill(theCounters, 0);

    StringBuilder result = decodeResult;
    result.setLength(0);

    while (true) {
      LinearBarcodeReader.readCounters(nextStart, row, theCounters);
      int pattern = toPattern(theCounters);
      // A negative pattern means some run scaled outside 1 to 4 modules, so this is not a Code 93
      // character.
      if (pattern < 0) {
        throw BarcodeNotFoundError.INSTANCE;
      }
      // Linear search; a pattern absent from the table rejects the whole row.
      int index = 0;
      while (true) {
        if (index >= CHARACTER_ENCODINGS.length) {
          throw BarcodeNotFoundError.INSTANCE;
        }
        if (CHARACTER_ENCODINGS[index] == pattern) {
          break;
        }
        index++;
      }
      char decodedChar = ALPHABET[index];
      result.append(decodedChar);
      // Advance past the six runs of the character just read.
      int nextPosition = nextStart;
      for (int counter : theCounters) {
        nextPosition += counter;
      }
      // Read off white space
      nextPosition = row.nextSetBit(nextPosition);
      if (decodedChar == '*') {
        // The closing asterisk is not part of the content
        result.deleteCharAt(result.length() - 1);
        int lastPatternSize = 0;
        for (int counter : theCounters) {
          lastPatternSize += counter;
        }
        // A black module has to follow the closing pattern
        if (nextPosition == end || !row.isSet(nextPosition)) {
          throw BarcodeNotFoundError.INSTANCE;
        }
        // At least the two checksum characters are needed
        if (result.length() < 2) {
          throw BarcodeNotFoundError.INSTANCE;
        }
        // Example for content "AB": the first check is B*1 + A*2 = 11 + 20 = 31, giving 'V'. The
        // second, over "ABV", is 31*1 + 11*2 + 10*3 = 83, and 83 % 47 = 36 gives '-', so the row
        // must end with "ABV-".
        checkChecksums(result);
        // Remove the checksum characters
        result.setLength(result.length() - 2);

        int length = result.length();
        StringBuilder decoded = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
          char c = result.charAt(i);
          // 'a' to 'd' shift the character that follows them
          if (c >= 'a' && c <= 'd') {
            if (i >= length - 1) {
              throw BarcodeFormatError.instance();
            }
            i++;
            // Each shift maps the uppercase letter after it to another ASCII code. For example,
            // "dA" becomes 'a' (65 + 32) and "aA" becomes control code 1.
            int next = result.charAt(i);
            switch (c) {
              case 'a':
                if (next < 65 || next > 90) {
                  throw BarcodeFormatError.instance();
                }
                c = (char) (next - 64);
                break;
              case 'b':
                // A-E map to 27-31, F-J to 59-63, K-O to 91-95, P-S to 123-126, U to 0, V to '@'
                // and W to '`'. T, X, Y and Z reach 127 because U to W are tested first.
                if (next >= 65 && next <= 69) {
                  c = (char) (next - 38);
                } else if (next >= 70 && next <= 74) {
                  c = (char) (next - 11);
                } else if (next >= 75 && next <= 79) {
                  c = (char) (next + 16);
                } else if (next >= 80 && next <= 83) {
                  c = (char) (next + 43);
                } else if (next == 85) {
                  c = '\0';
                } else if (next == 86) {
                  c = '@';
                } else if (next == 87) {
                  c = '`';
                } else if (next >= 84 && next <= 90) {
                  c = '\u007f';
                } else {
                  throw BarcodeFormatError.instance();
                }
                break;
              case 'c':
                // Letters A to O become '!' through '/', and Z becomes ':'.
                if (next >= 65 && next <= 79) {
                  c = (char) (next - 32);
                } else if (next == 90) {
                  c = ':';
                } else {
                  throw BarcodeFormatError.instance();
                }
                break;
              case 'd':
                if (next < 65 || next > 90) {
                  throw BarcodeFormatError.instance();
                }
                c = (char) (next + 32);
                break;
              default:
                c = '\0';
                break;
            }
          }
          decoded.append(c);
        }

        // The left point is the middle of the start asterisk; the right point is the middle of the
        // closing asterisk, nextStart plus half its width.
        float left = (start[1] + start[0]) / 2.0F;
        float right = lastPatternSize / 2.0F + nextStart;
        BarcodePoint[] points = new BarcodePoint[2];
        points[0] = new BarcodePoint(left, (float) rowNumber);
        points[1] = new BarcodePoint(right, (float) rowNumber);
        return new DecodedBarcode(decoded.toString(), null, points, BarcodeType.CODE_93);
      }
      nextStart = nextPosition;
    }
  }

  /**
   * Returns {start, end} of the opening asterisk, where end is the first pixel after its sixth
   * run.
   */
  private int[] findAsteriskPattern(BitRow row) throws BarcodeNotFoundError {
    int width = row.size;
    int rowOffset = row.nextSetBit(0);

    int[] theCounters = counters;
    Arrays.fill(theCounters, 0);
    int patternLength = theCounters.length;
    int patternStart = rowOffset;
    int counterPosition = 0;
    boolean isWhite = false;

    // Find start pattern
    for (int i = rowOffset; i < width; i++) {
      // A pixel of the expected colour extends the current run; a colour change starts a new run.
      if (row.isSet(i) != isWhite) {
        theCounters[counterPosition]++;
      } else {
        // Once six runs are full, test them for the asterisk. On a miss, drop the first bar and
        // space, shift the other four left and move the start past the dropped runs.
        if (counterPosition == patternLength - 1) {
          if (toPattern(theCounters) == ASTERISK_ENCODING) {
            return new int[]{patternStart, i};
          }
          patternStart += theCounters[0] + theCounters[1];
          System.arraycopy(theCounters, 2, theCounters, 0, counterPosition - 1);
          theCounters[counterPosition - 1] = 0;
          theCounters[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        theCounters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    throw BarcodeNotFoundError.INSTANCE;
  }

  /**
   * Scales each run to the modules of a nine-module character; for example, a 4-pixel run in an
   * 18-pixel character rounds to 2. It then emits that many 1 bits for bars (even indices) or 0
   * bits for spaces.
   */
  public static int toPattern(int[] counters) {
    int sum = 0;
    for (int i : counters) {
      sum += i;
    }
    int max = counters.length;
    int pattern = 0;
    for (int i = 0; i < max; i++) {
      // Each pattern is nine modules wide
      int scaled = Math.round(counters[i] * 9.0F / sum);
      if (scaled <= 0 || scaled > 4) {
        return -1;
      }
      if ((i & 0x01) == 0) {
        for (int j = 0; j < scaled; j++) {
          pattern = (pattern << 1) | 0x01;
        }
      } else {
        pattern <<= scaled;
      }
    }
    return pattern;
  }

  private static void checkChecksums(StringBuilder result) throws BarcodeChecksumError {
    int length = result.length();
    checkOneChecksum(result, length - 2, 20);
    checkOneChecksum(result, length - 1, 15);
  }

  /**
   * Weights run 1, 2, and so on up to weightMax, then wrap back to 1. They apply leftward from the
   * character just before checkPosition, and the check character must equal ALPHABET[total % 47].
   */
  public static void checkOneChecksum(StringBuilder result, int checkPosition, int weightMax)
      throws BarcodeChecksumError {
    int weight = 1;
    int total = 0;
    for (int i = checkPosition - 1; i >= 0; i--) {
      total += weight * "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(result.charAt(i));
      if (++weight > weightMax) {
        weight = 1;
      }
    }
    if (result.charAt(checkPosition) != ALPHABET[total % 47]) {
      throw BarcodeChecksumError.instance();
    }
  }
}
