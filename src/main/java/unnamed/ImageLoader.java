/*
 * Glide-based image loading for ImageViews. GlideImageLoader holds the real request builders:
 * sized loads with optional rounded corners and placeholders, circle-cropped loads with a fallback
 * drawable, transformed circle loads, and http-only network loads. Most outer ImageLoader methods
 * are aliases that forward to these under other names. Remote URLs are wrapped in ImageModel
 * before loading, and most methods do nothing when the URL is empty or the view is null. INSTANCE,
 * instance and loader all refer to the same object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.request.RequestOptions;

import com.ralrenia.cache.bean.ImageModel;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();
    public static final ImageLoader instance = INSTANCE;
    public static final ImageLoader loader = INSTANCE;
    public static final GlideImageLoader glideImageLoader = new GlideImageLoader();

    public static final void loadHeadImage(ImageView view, String str) {
        // ic_head_l is the fallback, so an empty URL shows that drawable circle-cropped.
        GlideImageLoader.loadImageWithFallback(R.drawable.ic_head_l, view, str);
    }

    public static final class GlideImageLoader {
        public static void loadRoundedImage(ImageView iv, String str) {
            // Loads with 8 dp corners and no placeholder. An empty URL or a null view loads
            // nothing.
            loadImageSized(iv, str, 8, 0, true);
        }

        public static void loadImageOrDefault(final ImageView iv, final String str, final int i, BitmapTransformation transform) {
            // An empty URL loads the drawable id i, without animation, in place of the picture. A
            // null view or a null context skips loading altogether.
            if (TextUtils.isEmpty(str)) {
                if (iv != null) {
                    Context context = iv.getContext();
                    if (context != null) {
                        com.bumptech.glide.Glide.with(context).load(i).dontAnimate().into(iv);
                        return;
                    }
                    return;
                }
                return;
            }
            loadTransformedImage(iv, str, transform);
        }

        public static void loadImageOrDefaultOval(final ImageView iv, final String str, BitmapTransformation transform) {
            // An empty URL returns at once and leaves the view as it was. Otherwise the picture
            // gets the transform and then a circle crop.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            if (TextUtils.isEmpty(str)) {
                if (iv != null) {
                    Context context = iv.getContext();
                    if (context != null) {
                        com.bumptech.glide.Glide.with(context).load(R.drawable.default_image_oval).dontAnimate().into(iv);
                        return;
                    }
                    return;
                }
                return;
            }
            loadTransformedImage(iv, str, transform);
        }

        /**
         * Both branches circle-crop and cache every disk variant. The view must not be null, or
         * the check below throws.
         */
        public static void loadImageWithFallback(int i, ImageView imageView, String str) {
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            if (TextUtils.isEmpty(str)) {
                // With an empty URL, the fallback drawable itself is loaded and circle-cropped. In
                // the other branch, the same id is shown if the network load fails.
                com.bumptech.glide.Glide.with(imageView.getContext()).load(Integer.valueOf(i)).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(i).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            } else {
                com.bumptech.glide.Glide.with(imageView.getContext()).load(new ImageModel(str)).apply(RequestOptions.bitmapTransform(new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.ALL).error(i).into(imageView);
            }
        }

        public static void loadTransformedImage(final ImageView iv, final String str, BitmapTransformation transform) {
            if (!TextUtils.isEmpty(str)) {
                // The transform runs first and CircleCrop last, so the picture always comes out
                // round.
                final MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(transform, new CircleCrop());
                if (iv != null) {
                    Context context = iv.getContext();
                    if (context != null) {
                        com.bumptech.glide.Glide.with(context).load(new ImageModel(str)).apply(RequestOptions.bitmapTransform(multiTransformation)).into(iv);
                    }
                }
            }
        }

        public static void loadNetworkImage(ImageView imageView, String str, int radius, int placeholder) {
            // Loads only a non-null URL whose start passes StringUtils.startsWith against "http".
            // Any other value, or a null view, is ignored.
            if (imageView != null && str != null && StringUtils.startsWith(str, "http", false)) {
                RequestBuilder<?> requestBuilder = com.bumptech.glide.Glide.with(imageView).load(new ImageModel(str)).optionalTransform(new FitCenter());
                Intrinsics.checkNotNullExpressionValue(requestBuilder, "with(iv)\n               \u2026nalTransform(FitCenter())");
                // A positive radius, in dp, adds rounded corners after FitCenter, converted to
                // pixels by Router.dpToPx. A placeholder of 0 means no placeholder and no error
                // image.
                if (radius > 0) {
                    requestBuilder = requestBuilder.optionalTransform(new RoundedCorners(Router.dpToPx(imageView.getContext(), radius)));
                }
                if (placeholder != 0) {
                    requestBuilder = requestBuilder.placeholder(placeholder).error(placeholder);
                }
                requestBuilder.into(imageView);
            }
        }

        public static void loadRoundedImageWithDefaults$default(ImageView imageView, String str, int radius, int placeholder, int mask) {
            // Each set mask bit resets one argument: bit 4 sets radius to 0 and bit 8 sets
            // placeholder to 0. For example, mask 12 clears both and gives a plain FitCenter load.
            if ((mask & 4) != 0) {
                radius = 0;
            }
            if ((mask & 8) != 0) {
                placeholder = 0;
            }
            loadImageSized(imageView, str, radius, placeholder, true);
        }

        public static void loadRoundedImageWithDefaults(ImageView imageView, String str, int radius, int placeholder, int mask) {
            loadRoundedImageWithDefaults$default(imageView, str, radius, placeholder, mask);
        }

        public static void loadImageSized(final ImageView view, final String str, int radius, int placeholder, boolean useAsError) {
            // An empty URL or a null view returns without touching the view.
            if (TextUtils.isEmpty(str) || view == null) {
                return;
            }
            RequestBuilder<?> requestBuilder = com.bumptech.glide.Glide.with(view).load(new ImageModel(str)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Intrinsics.checkNotNullExpressionValue(requestBuilder, "with(view)\n             \u2026kCacheStrategy.AUTOMATIC)");
            RequestBuilder<?> requestBuilder2 = requestBuilder;
            // Placeholder ids of 0 or less are ignored. When useAsError is set, the same drawable
            // is also shown if the load fails.
            if (placeholder > 0) {
                requestBuilder2 = requestBuilder2.placeholder(placeholder);
                if (useAsError) {
                    requestBuilder2 = requestBuilder2.error(placeholder);
                }
            }
            ArrayList transformations = new ArrayList();
            // A positive radius center-crops the picture and then rounds its corners, using dp
            // converted to pixels. A radius of 0 or less only fits the picture inside the view.
            if (radius > 0) {
                transformations.add(new CenterCrop());
                transformations.add(new RoundedCorners(Router.dpToPx(view.getContext(), radius)));
            } else {
                transformations.add(new FitCenter());
            }
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(transformations);
            requestBuilder2 = requestBuilder2.optionalTransform(multiTransformation);
            // The same transformations are applied to animated GIF frames, so GIFs match still
            // pictures.
            requestBuilder2 = requestBuilder2.optionalTransform(GifDrawable.class, new GifDrawableTransformation(multiTransformation));
            // Once the view has a laid-out size, that size fixes the target size. Before layout,
            // when width or height is 0, no override is set.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                requestBuilder2 = requestBuilder2.override(view.getWidth(), view.getHeight());
            }
            requestBuilder2.into(view);
        }
    }

    // ---------------------------------------------------------------- the app's other image calls

    public static void loadImage(ImageView imageView, String url) {
        load(imageView, url);
    }

    /** As loadImage, with listener told how the load went. */
    public static void loadImage(ImageView imageView, String url, com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> listener) {
        // Does nothing for a null view or an empty URL, and in that case the listener is never
        // called.
        if (imageView != null && !TextUtils.isEmpty(url)) {
            Glide.with(imageView).load(new ImageModel(url)).listener(listener).into(imageView);
        }
    }

    /** With Kotlin's default mask: bit 4 drops radius, bit 8 drops placeholder. */
    public static void loadImage(ImageView imageView, String url, int radius, int placeholder, int mask) {
        GlideImageLoader.loadRoundedImageWithDefaults$default(imageView, url, radius, placeholder, mask);
    }

    /** A round picture, fallback when there is none. */
    public static void loadImage(int fallback, ImageView imageView, String url) {
        GlideImageLoader.loadImageWithFallback(fallback, imageView, url);
    }

    /**
     * A sized load with no corners and no placeholder.
     */
    public static void load(ImageView imageView, String url) {
        GlideImageLoader.loadImageSized(imageView, url, 0, 0, true);
    }

    public static void load(ImageView imageView, String url, int radius, int placeholder, int mask) {
        GlideImageLoader.loadRoundedImageWithDefaults$default(imageView, url, radius, placeholder, mask);
    }

    public static void load(ImageView imageView, String url, int radius, int placeholder, boolean useAsError) {
        GlideImageLoader.loadImageSized(imageView, url, radius, placeholder, useAsError);
    }

    public static void load(int fallback, ImageView imageView, String url) {
        GlideImageLoader.loadImageWithFallback(fallback, imageView, url);
    }

    public static void load(ImageView imageView, String url, RequestOptions options) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            // The caller's options are the only ones applied to this request.
            Glide.with(imageView).load(new ImageModel(url)).apply(options).into(imageView);
        }
    }

    public static void display(ImageView imageView, String url, int radius, int placeholder, boolean useAsError) {
        GlideImageLoader.loadImageSized(imageView, url, radius, placeholder, useAsError);
    }

    public static void displayImage(ImageView imageView, String url) {
        load(imageView, url);
    }

    public static void loadImgs(ImageView imageView, String url) {
        load(imageView, url);
    }

    /**
     * Despite the name, this is the sized load: the corners come from radius, with no oval crop.
     */
    public static void loadOvalImage(ImageView imageView, String url, int radius, int placeholder, boolean useAsError) {
        GlideImageLoader.loadImageSized(imageView, url, radius, placeholder, useAsError);
    }

    public static void loadRoundedImage(ImageView imageView, String url) {
        GlideImageLoader.loadRoundedImage(imageView, url);
    }

    public static void loadRoundedImage(ImageView imageView, String url, int radius, int placeholder, int mask) {
        GlideImageLoader.loadRoundedImageWithDefaults$default(imageView, url, radius, placeholder, mask);
    }

    public static void loadAvatar(int fallback, ImageView imageView, String url) {
        GlideImageLoader.loadImageWithFallback(fallback, imageView, url);
    }

    public static void loadWithPlaceholder(int fallback, ImageView imageView, String url) {
        GlideImageLoader.loadImageWithFallback(fallback, imageView, url);
    }

    public static void loadNetworkImage(ImageView imageView, String url, int radius, int placeholder) {
        GlideImageLoader.loadNetworkImage(imageView, url, radius, placeholder);
    }

    /** A cover picture, cropped to fill its view. */
    public static void loadCover(ImageView imageView, String url) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            Glide.with(imageView).load(new ImageModel(url)).centerCrop().into(imageView);
        }
    }

    public static void loadCover(ImageView imageView, String url, int fallback, BitmapTransformation transform) {
        // An empty URL shows the fallback drawable. Otherwise the picture gets the transform and
        // then a circle crop.
        GlideImageLoader.loadImageOrDefault(imageView, url, fallback, transform);
    }
}
