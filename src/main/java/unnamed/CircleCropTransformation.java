/*
 * A Glide bitmap transformation that crops a bitmap to a centred circle sized to the smaller of
 * the two requested dimensions. All instances count as equal, and they share one hash and one
 * disk-cache key. This lets cached results from any instance be reused.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCropTransformation extends BitmapTransformation {

    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(CacheKey.UTF8_CHARSET);

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint defaultPaint = BitmapDrawUtils.defaultPaint;
        int size = Math.min(outWidth, outHeight);
        float sizeF = size;
        float radius = sizeF / 2.0F;
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        float widthF = width;
        float heightF = height;
        // Uses the larger scale so the image covers the whole square. Example: size 100 and source
        // 400x200 give scale max(0.25, 0.5) = 0.5. The image scales to 200x100 with left -50 and
        // top 0, so the extra width is cut evenly from both sides.
        float scale = Math.max(sizeF / widthF, sizeF / heightF);
        float scaledWidth = widthF * scale;
        float scaledHeight = scale * heightF;
        float left = (sizeF - scaledWidth) / 2.0F;
        float top = (sizeF - scaledHeight) / 2.0F;
        RectF destRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        Bitmap source = BitmapDrawUtils.toDrawableBitmap(toTransform, pool);
        Bitmap result = pool.e(size, size, BitmapDrawUtils.configFor(toTransform));
        result.setHasAlpha(true);
        Lock lock = BitmapDrawUtils.drawLock;
        // Drawing happens under the shared drawLock from BitmapDrawUtils, and the lock is released
        // in finally even if a draw throws.
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // The circle goes down first, and the source is then drawn into destRect over it with
            // a separate paint. Swapping these two steps changes what ends up in the output.
            canvas.drawCircle(radius, radius, radius, BitmapDrawUtils.circleShapePaint);
            canvas.drawBitmap(source, null, destRect, BitmapDrawUtils.circleBitmapPaint);
            // Detaches the result from the canvas before the bitmap is returned.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // If toDrawableBitmap produced a different bitmap, that temporary copy goes back to the
        // pool. The caller's own bitmap is left alone.
        if (!source.equals(toTransform)) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return 1101716364;
    }
}
