/*
 * The type picks the path. Type 0 treats the source as an InputStream and decodes it with an
 * AnimatedImageDecoder delegate. Any other type wraps a BitmapSource's bitmap with a
 * BitmapRecycler delegate. The delegate must match the type, or the casts fail.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DecoderAdapter implements SourceDecoder {
    public final int type;
    public final Object delegate;

    public DecoderAdapter(int type, Object decoder) {
        this.type = type;
        this.delegate = decoder;
    }

    @Override
public final boolean handles(Object source, DecodeOptions options) throws IOException {
    switch (this.type) {
        case 0: {
            InputStream input = (InputStream) source;
            AnimatedImageDecoder disk = (AnimatedImageDecoder) this.delegate;

            // Disabling animation in the options rejects the stream before its header is read.
            if (options.get(AnimatedImageDecoder.DISABLE_ANIMATION)) {
                return Boolean.FALSE;
            }

            int orientation = HeaderParserUtils.getType(input, disk.headerParsers);

            // Only header type 6 is accepted; any other value from the parsers makes the stream
            // unsupported.
            return orientation == 6;
        }
        // Non-zero types accept every source.
        default:
            return true;
    }
}

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) { 
    switch (this.type) {
            case 0:
                InputStream inputStream = (InputStream) source;
                AnimatedImageDecoder imageDecoder = (AnimatedImageDecoder) this.delegate;
                byte[] bytes = AuthHolder.readBytes(inputStream);
                // A null byte read yields a null resource, with no decode attempt.
                return bytes == null ? null : imageDecoder.decodeBuffer(ByteBuffer.wrap(bytes), width, height);
            default:{
                BitmapSource resource = (BitmapSource) source;
            return BitmapHolder.obtain(resource.getBitmap(), (BitmapRecycler) this.delegate);}
        }
    }
}
