/*
 * Writes a bitmap resource to a file as a resource encoder. The format comes from the options, or,
 * when none is set, from whether the bitmap has alpha. The quality comes from the options. Output
 * goes through a pooled buffered stream when an array pool was supplied, and straight to the file
 * stream otherwise. Success or failure is returned as a boolean rather than thrown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class BitmapEncoder implements ResourceEncoder {
    public static final Option<Integer> COMPRESSION_QUALITY = Option.of(90, "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality");
    /**
     * This option has a null default, so encode falls back to the alpha-based choice unless a
     * caller set a format.
     */
    public static final Option<Bitmap.CompressFormat> COMPRESSION_FORMAT = new Option<>("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat", null, Option.EMPTY_UPDATER);
    public final ArrayPool byteArrayPool;

    public BitmapEncoder(ArrayPool arrayPool) {
        this.byteArrayPool = arrayPool;
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        Bitmap bitmap = (Bitmap) ((Resource) obj).get();
        Bitmap.CompressFormat format = options.get(COMPRESSION_FORMAT);
        if (format == null) {
            // PNG keeps the alpha channel, while opaque bitmaps get the smaller JPEG encoding.
            if (bitmap.hasAlpha()) {
                format = Bitmap.CompressFormat.PNG;
            } else {
                format = Bitmap.CompressFormat.JPEG;
            }
        }
        bitmap.getWidth();
        bitmap.getHeight();
        int timeScale = TimeUtil.SCALE;
        SystemClock.elapsedRealtimeNanos();
        int quality = options.get(COMPRESSION_QUALITY).intValue();
        OutputStream stream = null;
        boolean success;
        try {
            FileOutputStream fileStream = new FileOutputStream(file);
            stream = fileStream;
            // With a null pool there is no buffering layer, and the bitmap is compressed directly
            // into the file stream.
            if (this.byteArrayPool != null) {
                stream = new PooledBufferedOutputStream(fileStream, this.byteArrayPool);
            }
            bitmap.compress(format, quality, stream);
            // Closing inside the try flushes any buffered bytes, so a write error is caught and
            // reported as failure; the close in finally runs again and swallows its own errors.
            stream.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable("BitmapEncoder", 3);
            // An I/O failure is returned as false instead of being propagated to the caller.
            success = false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (Log.isLoggable("BitmapEncoder", 2)) {
            Objects.toString(format);
            BitmapUtil.getByteSize(bitmap);
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(options.get(COMPRESSION_FORMAT));
            bitmap.hasAlpha();
        }
        return success;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        // The strategy is TRANSFORMED whatever options are passed.
        return EncodeStrategy.TRANSFORMED;
    }
}
