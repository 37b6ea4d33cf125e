/*
 * Single instance exposing an ImageEngine for the picture picker, each method delegating to Glide
 * with the context it is given. Full loads use the url as is, or bounded by the picker's maximum
 * width and height. Album covers and grid cells are centre-cropped squares with a placeholder
 * shown while loading.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

import f4bzgksh10.onci.q6l5agx.R;

/** The image engine the picture picker shows pictures with: Glide. */
public final class ImageEngineProvider {
    public static final ImageEngineProvider INSTANCE = new ImageEngineProvider();

    public final ImageEngine engine = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Decoded as a bitmap at 180x180 px for album covers.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                    .placeholder(R.drawable.default_image_rectangle).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop()
                    .placeholder(R.drawable.default_image_rectangle).into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pausing and resuming act on Glide's request manager for that context, so loads
            // started through it wait until resumeRequests is called.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };

    private ImageEngineProvider() {
    }
}
