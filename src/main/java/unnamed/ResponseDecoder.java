package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the "newdata" field of a response whose "newcode" is 1: the real JSON body, Base64
 * encoded as UTF-8.
 */
public final class ResponseDecoder {

    private ResponseDecoder() {
    }

    public static String decode(String data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
