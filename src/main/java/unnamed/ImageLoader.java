package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralrenia.cache.bean.ImageModel;

import app.generated.res.R;

import java.util.ArrayList;

public final class ImageLoader {
    static {
        new GlideImageLoader();
    }

    public static final void loadHeadImage(ImageView view, String str) {
        GlideImageLoader.loadImageWithFallback(R.drawable.ic_head_l, view, str);
    }

    public static final class GlideImageLoader {
        public static void loadRoundedImage(ImageView iv, String str) {
            loadImageSized(iv, str, 8, 0, true);
        }

        public static void loadImageOrDefault(final ImageView iv, final String str, final int i, BitmapTransformation transform) {
            int debugFlag = BuildInfo.DEBUG;
            if (TextUtils.isEmpty(str)) {
                if (iv != null) {
                    Context context = iv.getContext();
                    if (context != null) {
                        ((RequestBuilder) com.bumptech.glide.a.c(context).c(context).q(i).d()).into(iv);
                        return;
                    }
                    return;
                }
                return;
            }
            loadTransformedImage(iv, str, transform);
        }

        public static void loadImageOrDefaultOval(final ImageView iv, final String str, BitmapTransformation transform) {
            int debugFlag = BuildInfo.DEBUG;
            if (TextUtils.isEmpty(str)) {
                return;
            }
            if (TextUtils.isEmpty(str)) {
                if (iv != null) {
                    Context context = iv.getContext();
                    if (context != null) {
                        ((RequestBuilder) com.bumptech.glide.a.c(context).c(context).q(R.drawable.default_image_oval).d()).into(iv);
                        return;
                    }
                    return;
                }
                return;
            }
            loadTransformedImage(iv, str, transform);
        }

        public static void loadImageWithFallback(int i, ImageView imageView, String str) {
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            int debugFlag = BuildInfo.DEBUG;
            if (TextUtils.isEmpty(str)) {
                ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.a.g(imageView.getContext()).q(Integer.valueOf(i)).apply(TransformationOptions.wrap(new CircleCropTransformation())).u(i)).g(DiskCacheStrategy.ALL)).into(imageView);
            } else {
                ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.a.g(imageView.getContext()).o(new ImageModel(str)).apply(TransformationOptions.wrap(new CircleCropTransformation())).g(DiskCacheStrategy.ALL)).u(i)).into(imageView);
            }
        }

        public static void loadTransformedImage(final ImageView iv, final String str, BitmapTransformation transform) {
            int debugFlag = BuildInfo.DEBUG;
            if (!TextUtils.isEmpty(str)) {
                final MultiTransformation multiTransformation = new MultiTransformation(transform, new CircleCropTransform());
                if (iv != null) {
                    Context context = iv.getContext();
                    if (context != null) {
                        com.bumptech.glide.a.c(context).c(context).o(new ImageModel(str)).apply(TransformationOptions.wrap(multiTransformation)).into(iv);
                    }
                }
            }
        }

        public static void loadNetworkImage(ImageView imageView, String str, int radius, int placeholder) {
            if (imageView != null && str != null && StringUtils.startsWith(str, "http", false)) {
                RequestBuilder requestBuilder = (RequestBuilder) com.bumptech.glide.a.h(imageView).o(new ImageModel(str)).r(new FitCenterTransform());
                Intrinsics.checkNotNullExpressionValue(requestBuilder, "with(iv)\n               \u2026nalTransform(FitCenter())");
                if (radius > 0) {
                    requestBuilder.r(new RoundedCornersTransform(Router.dpToPx(imageView.getContext(), radius)));
                }
                if (placeholder != 0) {
                    ((RequestBuilder) requestBuilder.j(placeholder)).u(placeholder);
                }
                requestBuilder.into(imageView);
            }
        }

        public static void loadRoundedImageWithDefaults$default(ImageView imageView, String str, int radius, int placeholder, int mask) {
            if ((mask & 4) != 0) {
                radius = 0;
            }
            if ((mask & 8) != 0) {
                placeholder = 0;
            }
            loadImageSized(imageView, str, radius, placeholder, true);
        }

        public static void loadImageSized(final ImageView view, final String str, int radius, int placeholder, boolean useAsError) {
            int debugFlag = BuildInfo.DEBUG;
            if (TextUtils.isEmpty(str) || view == null) {
                return;
            }
            RequestBuilder requestBuilder = (RequestBuilder) com.bumptech.glide.a.h(view).o(new ImageModel(str)).g(DiskCacheStrategy.AUTOMATIC);
            Intrinsics.checkNotNullExpressionValue(requestBuilder, "with(view)\n             \u2026kCacheStrategy.AUTOMATIC)");
            RequestBuilder requestBuilder2 = requestBuilder;
            if (placeholder > 0) {
                requestBuilder2.j(placeholder);
                if (useAsError) {
                    requestBuilder2.u(placeholder);
                }
            }
            ArrayList transformations = new ArrayList();
            if (radius > 0) {
                transformations.add(new CenterCropTransform());
                transformations.add(new RoundedCornersTransform(Router.dpToPx(view.getContext(), radius)));
            } else {
                transformations.add(new FitCenterTransform());
            }
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(transformations);
            requestBuilder2.r(multiTransformation);
            requestBuilder2.s(new GifFrameTransformation(multiTransformation));
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                requestBuilder2.t(view.getWidth(), view.getHeight());
            }
            requestBuilder2.into(view);
        }
    }
}
