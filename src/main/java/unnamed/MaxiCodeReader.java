/*
 * Reads a MaxiCode symbol from an image that holds only the barcode. It boxes all set pixels,
 * samples the box on a 30 by 33 offset grid, regroups the module bits into 6-bit codewords,
 * corrects them and builds text from the mode's fields and message. The corrector is reused across
 * calls. Results carry no points and use the mode digit as the error-correction level.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements BarcodeReader {

  public static final BarcodePoint[] NO_POINTS = new BarcodePoint[0];

  public final CodewordCorrector decoder = new CodewordCorrector(5);

  @Override
  public BarcodeResult decode(BinaryImage image, Map<DecodeHint, ?> hints)
      throws BarcodeFormatException, BarcodeNotFoundException, BarcodeChecksumException {

    // Without the PURE_BARCODE hint nothing is searched, since sampling assumes the symbol fills
    // the box of set pixels.
    if (hints == null || !hints.containsKey(DecodeHint.PURE_BARCODE)) {
      throw BarcodeNotFoundException.INSTANCE;
    }

    BitGrid matrix = image.getMatrix();

    int[] enclosingRectangle = boundingRectangleFinder(matrix);

    if (enclosingRectangle == null) {
      throw BarcodeNotFoundException.INSTANCE;
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    int matrixWidth = 30;
    int matrixHeight = 33;

    // Sample the symbol on a 30 x 33 grid; odd rows are shifted by half a module
    int[] bits = new int[matrixHeight];

    for (int y = 0; y < matrixHeight; y++) {

      // Rows are sampled at their centres: with height 66, row 0 reads top + 1 and row 1 reads top
      // + 3.
      int sampleY = (height / 2 + y * height) / matrixHeight + top;

      for (int x = 0; x < matrixWidth; x++) {

        // Odd rows add width/2, which shifts the sample half a module right. With width 60, column
        // 0 reads left + 1 on even rows and left + 2 on odd ones, and Math.min keeps every sample
        // inside the box.
        int sampleX = Math.min(((y & 0x01) * width / 2 + width / 2 + x * width) / matrixWidth + left,
            left + width - 1);

        if (matrix.get(sampleX, sampleY)) {
          // Thirty columns fit in one int, so each row uses word y, with bit x for column x.
          bits[x / 32 + y * 1] |= (1 << (x & 0x1F));
        }
      }
    }

    // Map the sampled modules to codeword bits
    byte[] codewords = new byte[144];
    for (int y = 0; y < matrixHeight; y++) {
      // Negative bit numbers mark modules that carry no data. Bit n sets bit 5 - n%6 of codeword
      // n/6, so bit 13 sets 0x10 in codeword 2.
      int[] bitnrRow = BarcodeTables.BIT_NUMBERS[y];
      for (int x = 0; x < matrixWidth; x++) {
        int bit = bitnrRow[x];
        if (bit >= 0 && ((bits[x / 32 + y * 1] >>> (x & 0x1F)) & 1) != 0) {
          codewords[bit / 6] |= (byte) (1 << (5 - (bit % 6)));
        }
      }
    }

    // This block is corrected first because the mode comes from the low four bits of codeword 0.
    decoder.correctErrors(codewords, 0, 10, 10, 0);
    int mode = codewords[0] & 0x0F;
    int length;
    // Modes 2 to 4 keep 84 codewords from index 20, and mode 5 keeps 68, giving code lengths of 94
    // and 78; other modes are rejected.
    switch (mode) {
      case 2:
      case 3:
      case 4:
        decoder.correctErrors(codewords, 20, 84, 40, 1);
        decoder.correctErrors(codewords, 20, 84, 40, 2);
        length = 94;
        break;
      case 5:
        decoder.correctErrors(codewords, 20, 68, 56, 1);
        decoder.correctErrors(codewords, 20, 68, 56, 2);
        length = 78;
        break;
      default:
        throw BarcodeFormatException.getInstance();
    }
    byte[] code = new byte[length];
    // Codewords 10 to 19 are left out of code.
    System.arraycopy(codewords, 0, code, 0, 10);
    System.arraycopy(codewords, 20, code, 10, length - 10);
    StringBuilder sb = new StringBuilder(144);

    switch (mode) {

      case 2:
      case 3:
        String postcode;
        if (mode == 2) {
          // substring needs a count from 0 to 10; a larger decoded count is rejected as a format
          // error.
          int postcodeLength = AuthHolder.getInt(code, new byte[]{39, 40, 41, 42, 31, 32});
          if (postcodeLength > 10) {
            throw BarcodeFormatException.getInstance();
          }
          DecimalFormat nineDigits = new DecimalFormat("0000000000".substring(0, postcodeLength));
          postcode = nineDigits.format(AuthHolder.getInt(code, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2}));
        } else {
          // Mode 3 maps six values, each read from six listed positions, to characters of the
          // first character set.
          String[] sets = AuthHolder.CHARACTER_SETS;
          char[] postcodeChars = new char[6];
          postcodeChars[0] = sets[0].charAt(AuthHolder.getInt(code, new byte[]{39, 40, 41, 42, 31, 32}));
          postcodeChars[1] = sets[0].charAt(AuthHolder.getInt(code, new byte[]{33, 34, 35, 36, 25, 26}));
          postcodeChars[2] = sets[0].charAt(AuthHolder.getInt(code, new byte[]{27, 28, 29, 30, 19, 20}));
          postcodeChars[3] = sets[0].charAt(AuthHolder.getInt(code, new byte[]{21, 22, 23, 24, 13, 14}));
          postcodeChars[4] = sets[0].charAt(AuthHolder.getInt(code, new byte[]{15, 16, 17, 18, 7, 8}));
          postcodeChars[5] = sets[0].charAt(AuthHolder.getInt(code, new byte[]{9, 10, 11, 12, 1, 2}));
          postcode = String.valueOf(postcodeChars);
        }
        NumberFormat threeDigits = new DecimalFormat("000");
        String countryCode = threeDigits.format(AuthHolder.getInt(code, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
        String serviceCode = threeDigits.format(AuthHolder.getInt(code, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
        // Start and count sum to the code length in each mode: 10+84 and 1+93 give 94, and 1+77
        // gives 78.
        sb.append(AuthHolder.readMessage(10, code, 84));

        // The header checked here is seven characters long, so inserting at 9 also skips the next
        // two characters. Otherwise the three fields, each ended by 0x1D, go first.
        if (sb.toString().startsWith("[)>\u001E01\u001D")) {
          sb.insert(9, postcode + (char) 0x1D + countryCode + (char) 0x1D + serviceCode + (char) 0x1D);
        } else {
          sb.insert(0, postcode + (char) 0x1D + countryCode + (char) 0x1D + serviceCode + (char) 0x1D);
        }
        break;

      case 4:
        sb.append(AuthHolder.readMessage(1, code, 93));
        break;

      case 5:
        {
          sb.append(AuthHolder.readMessage(1, code, 77));
        }
        break;
    }

    String resultString = sb.toString();
    String ecLevel = String.valueOf(mode);
    BarcodePoint[] points = NO_POINTS;

    BarcodeResult result = new BarcodeResult(resultString,
                              code,
                              points,
                              BarcodeType.MAXICODE);
    if (ecLevel != null) {
      result.putMetadata(ResultKey.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  // Returns {left, top, width, height} of the set modules, or null when there are none
  private static int[] boundingRectangleFinder(BitGrid matrix) {

    // left starts at the width and right at -1, so any set bit moves them; with no set bit they
    // stay crossed and null is returned.
    int left = matrix.width;
    int top = matrix.height;
    int right = -1;
    int bottom = -1;
    // height is saved before the loop because top becomes the running minimum row.
    int height = top;

    for (int y = 0; y < height; y++) {
      for (int x = 0; x < matrix.rowSize; x++) {
        int theRow = matrix.bits[y * matrix.rowSize + x];
        if (theRow != 0) {
          if (y < top) {
            top = y;
          }
          if (y > bottom) {
            bottom = y;
          }
          int currentBit = x * 32;
          if (currentBit < left) {
            int leftBit = 0;
            // Shifting left until the result is nonzero finds the lowest set bit, the leftmost
            // pixel of the word: 8 (binary 1000) stops at 3. The loop ends because theRow is
            // nonzero.
            while ((theRow << (31 - leftBit)) == 0) {
              leftBit++;
            }
            if ((currentBit + leftBit) < left) {
              left = currentBit + leftBit;
            }
          }
          if ((currentBit + 31) > right) {
            int rightBit = 31;
            // Shifting right from 31 down finds the highest set bit, the rightmost pixel: 8 again
            // stops at 3.
            while ((theRow >>> rightBit) == 0) {
              rightBit--;
            }
            if ((currentBit + rightBit) > right) {
              right = currentBit + rightBit;
            }
          }
        }
      }
    }

    if (right < left || bottom < top) {
      return null;
    }

    return new int[] {left, top, right - left + 1, bottom - top + 1};
  }

  @Override
  public void reset() {}

}
