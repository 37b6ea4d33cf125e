/*
 * Decodes animated WebP into AnimatedImageDrawable resources through the platform ImageDecoder,
 * and also animated AVIF on API 31 or later. StreamDecoder and ByteBufferDecoder each hold the
 * shared AnimatedImageDecoder. In handles they use its header parsers to detect the image type,
 * and StreamDecoder also uses its array pool. Both then hand a Source built from their input to
 * the static decode. The resulting AnimatedImageResource wraps the drawable, reports an estimated
 * byte size and stops the animation when recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedImageDecoder {
    /**
     * Header parsers that the handles check in both decoders consults to detect the image type.
     */
    public final List<ImageHeaderParser> parsers;
    /**
     * Pool passed along with the stream to the type lookup in StreamDecoder; the ByteBuffer path
     * does not use it.
     */
    public final ArrayPool arrayPool;

    public AnimatedImageDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        super();
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    /**
     * Decodes through a HeaderListener built from the requested size and options. Any result that
     * is not an AnimatedImageDrawable, such as a still image, is rejected with an IOException
     * instead of being wrapped.
     */
    public static AnimatedImageResource decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decoded = ImageDecoder.decodeDrawable(source, new HeaderListener(width, height, options));
        if (decoded instanceof AnimatedImageDrawable) {
        } else {

            throw new IOException("Received unexpected drawable type for animated image, failing: " + decoded);
        }
        return new AnimatedImageResource(((AnimatedImageDrawable) decoded));
    }

    public static final class AnimatedImageResource implements Resource {
        public final AnimatedImageDrawable drawable;

        public AnimatedImageResource(AnimatedImageDrawable drawable) {
            super();
            this.drawable = drawable;
        }

        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public final int getSize() {
            // The config is fixed, so the switch always takes the default branch and uses 4 bytes
            // per pixel.
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            int bytesPerPixel = 1;
            switch (config) {
                case ALPHA_8:
                    break;
                case RGB_565:
                case ARGB_4444:
                    bytesPerPixel = 2;
                    break;
                case RGBA_F16:
                    bytesPerPixel = 8;
                    break;
                default:
                    bytesPerPixel = 4;
                    break;
            }
            // The estimate is width times height times bytes per pixel, doubled; a 100 by 50
            // drawable gives 100 * 50 * 4 * 2 = 40000.
            return (((this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight()) * bytesPerPixel) * 2);
        }

        @Override
        public final Object get() {
            return this.drawable;
        }

        @Override
        public final void recycle() {
            // Stopping and clearing callbacks ends playback and drops the listeners still attached
            // to the drawable.
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }
    }

    public static final class StreamDecoder implements ResourceDecoder {
        public final AnimatedImageDecoder decoder;

        public StreamDecoder(AnimatedImageDecoder decoder) {
            super();
            this.decoder = decoder;
        }

        @Override
        public final boolean handles(Object source, Options options) throws IOException {
            InputStream stream = (InputStream) source;
            ImageHeaderParser.ImageType type = com.bumptech.glide.load.a.b(this.decoder.arrayPool, stream, this.decoder.parsers);
            // Animated WebP is accepted on every API level and animated AVIF only from API 31;
            // every other type returns false.
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                    || Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
        }

        @Override
        public final Resource decode(Object source, int width, int height, Options options) throws IOException {
            // The whole stream is first turned into a buffer, and the Source is created from that
            // buffer.
            return AnimatedImageDecoder.decode(ImageDecoder.createSource(ByteBufferUtil.toByteBuffer((InputStream) source)), width, height, options);
        }
    }

    public static final class ByteBufferDecoder implements ResourceDecoder {
        public final AnimatedImageDecoder decoder;

        public ByteBufferDecoder(AnimatedImageDecoder decoder) {
            super();
            this.decoder = decoder;
        }

        @Override
        public final boolean handles(Object source, Options options) throws IOException {
            ByteBuffer buffer = (ByteBuffer) source;
            ImageHeaderParser.ImageType type = com.bumptech.glide.load.a.c(this.decoder.parsers, buffer);
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                    || Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
        }

        @Override
        public final Resource decode(Object source, int width, int height, Options options) throws IOException {
            return AnimatedImageDecoder.decode(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
        }
    }
}
