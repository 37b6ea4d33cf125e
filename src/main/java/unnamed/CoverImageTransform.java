/*
 * Glide transformation that center-crops each bitmap to the target size. It gives every instance
 * the same identity, so Glide's memory and disk caches reuse the results of any instance.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Fills the blogger's header with the cover: scaled to cover the view and cropped around the
 * centre.
 */
public final class CoverImageTransform extends BitmapTransformation {
    /**
     * Keys both hashCode and the disk cache. Changing this string makes results cached under the
     * old key unreachable.
     */
    private static final String ID = "unnamed.CoverImageTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Scales the image until it covers both target sides, then crops the centre. For example,
        // 400×200 into 100×100 scales to 200×100 and keeps columns 50 to 150.
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other, which matches the constant hashCode, as Glide's cache
        // keys require.
        return o instanceof CoverImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID's UTF-8 bytes make up this transformation's part of the disk cache key.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
