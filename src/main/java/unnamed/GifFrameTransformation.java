/*
 * Applies a bitmap transformation to an animated GIF drawable by transforming its current frame
 * bitmap. The result is stored back into the drawable's frame state. The drawable is changed in
 * place and the same resource comes back. Equality, hash and cache key all come from the wrapped
 * transformation, so two instances wrapping equal transformations share cache entries.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class GifFrameTransformation implements Transformation<GifDrawable> {

    public final Transformation<Bitmap> bitmapTransformation;

    @Override
    public Resource transform(com.bumptech.glide.d request, Resource resource, int outWidth, int outHeight) {
        GifDrawable drawable = (GifDrawable) resource.get();
        BitmapPool pool = com.bumptech.glide.Glide.get(request).getBitmapPool();
        Bitmap firstFrame = drawable.state.frameState.frame;
        BitmapResource bitmapResource = new BitmapResource(firstFrame, pool);
        Transformation<Bitmap> transformation = this.bitmapTransformation;
        Resource transformed = transformation.transform(request, bitmapResource, outWidth, outHeight);
        // The temporary wrapper around the frame is recycled only when the transformation returned
        // a different resource. If it returned the wrapper itself, recycling it would free the
        // bitmap about to be used.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap transformedFrame = (Bitmap) transformed.get();
        drawable.state.frameState.setFrameTransformation(transformation, transformedFrame);
        // Returns the original resource, since the transformed frame now lives inside the
        // drawable's frame state.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GifFrameTransformation)) {
            return false;
        }
        GifFrameTransformation other = (GifFrameTransformation) obj;
        return this.bitmapTransformation.equals(other.bitmapTransformation);
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }

    public GifFrameTransformation(xl1 transformation) {
        this.bitmapTransformation = transformation;
    }
}
