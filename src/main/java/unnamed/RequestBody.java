/*
 * Base for request bodies: subclasses give a content type and write bytes to a sink, and
 * Companion.create encodes a string into a byte-array-backed body.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public abstract class RequestBody {

    public static final class Companion {
        public static RequestBodyImpl create(String str, MediaType mediaType) {
            Intrinsics.checkNotNullParameter(str, "<this>");
            Charset charset = Charsets.b;
            if (mediaType != null) {
                Pattern pattern = MediaType.d;
                Charset mediaCharset = mediaType.a(null);
                if (mediaCharset == null) {
                    mediaType = ((MediaType.a) null).b(mediaType + "; charset=utf-8");
                } else {
                    // A charset taken from the media type replaces the default used for encoding.
                    charset = mediaCharset;
                }
            }
            byte[] bytes = str.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            // The whole array is used: offset 0, with a count equal to its length.
            OffsetChecks.checkOffsetAndCount(bytes.length, 0, length);
            return new RequestBodyImpl(mediaType, bytes, length, 0);
        }
    }

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink bufferedSink);

    /**
     * Returns -1 unless overridden, so by default no length is reported.
     */
    public long contentLength() {
        return -1;
    }
}
