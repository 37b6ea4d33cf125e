/*
 * Glide bitmap transformation that returns a grayscale copy of the input. Each visible pixel's
 * red, green and blue become their integer average, and its alpha is kept. Fully transparent
 * pixels are copied unchanged. The disk cache key, equals and hashCode are fixed for the class, so
 * Glide treats every instance as the same transformation and can reuse cached results across them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import kotlin.jvm.internal.Intrinsics;

public final class GrayscaleTransformation extends BitmapTransformation {

    public static final byte[] cacheKeyBytes;

    static {
        byte[] bytes = "com.example.glidegray.1".getBytes(Key.CHARSET);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        cacheKeyBytes = bytes;
    }

    @Override // BitmapTransformation
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int targetWidth, int targetHeight) {
        Intrinsics.checkNotNullParameter(bitmapPool, "pool");
        Intrinsics.checkNotNullParameter(bitmap, "toTransform");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap can report a null config, for example for some hardware or unusual formats, so
        // ARGB_8888 is used as the fallback for the output.
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Intrinsics.checkNotNullExpressionValue(config, "toTransform.config ?: Bitmap.Config.ARGB_8888");
        Bitmap pooled = bitmapPool.get(width, height, config);
        Intrinsics.checkNotNullExpressionValue(pooled, "pool.get(width, height, config)");
        // The whole image is read into one array, which needs width times height ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(width, height, config)");
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = (y * width) + x;
                int pixel = pixels[index];
                int alpha = Color.alpha(pixel);
                // Pixels with alpha 0 are skipped, so their stored color channels stay as they
                // were.
                if (alpha > 0) {
                    int red = Color.red(pixel);
                    int green = Color.green(pixel) + red;
                    // Integer division rounds down; for example red 30, green 60, blue 91 give 181
                    // / 3 = 60.
                    int gray = (Color.blue(pixel) + green) / 3;
                    pixels[index] = Color.argb(alpha, gray, gray, gray);
                }
            }
        }
        createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return createBitmap;
    }

    /**
     * The cache key bytes are constant, so changing the gray formula needs a new key string, or
     * stale cached images will be served.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        messageDigest.update(cacheKeyBytes);
    }

    /**
     * Every instance compares equal and shares one hash, which matches the constant cache key.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GrayscaleTransformation;
    }

    @Override
    public final int hashCode() {
        return -357380902;
    }
}
