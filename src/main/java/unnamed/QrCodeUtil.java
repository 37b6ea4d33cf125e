/*
 * Encodes text with ZXing's QRCodeWriter into a bit matrix, then copies that matrix pixel by pixel
 * into an ARGB bitmap of the same width and height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a black-on-white QR code of the given size, used for invite and account proof
 * codes.
 */
public final class QrCodeUtil {

    private QrCodeUtil() {
    }

    public static Bitmap createQrBitmap(int width, int height, String contents) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded; a margin of 1 keeps a quiet border of one module
        // around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // Null contents are encoded as the empty string, not rejected.
            matrix = new QRCodeWriter().encode(contents == null ? "" : contents, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // The checked encoder failure is rethrown unchecked, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: for a width of 200, pixel (x=3, y=2) lands at index 2*200+3 =
                // 403. A set module is drawn black and the rest white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because each row of the array holds exactly one bitmap row.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
