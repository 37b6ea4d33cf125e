/*
 * Base for Glide bitmap transformations. It validates the requested size, resolves original-size
 * markers to the bitmap's own dimensions, passes the pixel work to transformBitmap and wraps the
 * result with the pool.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    public abstract Bitmap transformBitmap(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight);

    @Override
    public final Resource<Bitmap> transform(com.bumptech.glide.d context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Dimensions.isValid(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Bitmap bitmap = resource.get();
        // Integer.MIN_VALUE asks for the source size, so a 200x100 bitmap yields 200 here and 100
        // below.
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = bitmap.getHeight();
        }
        Bitmap transformed = transformBitmap(bitmapPool, bitmap, outWidth, outHeight);
        // If transformBitmap hands back the same bitmap, the incoming resource is kept; a new
        // bitmap is wrapped together with the pool.
        return !bitmap.equals(transformed) ? BitmapResource.obtain(transformed, bitmapPool) : resource;
    }
}
