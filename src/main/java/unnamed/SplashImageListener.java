/*
 * A Glide listener for the start page picture preload that only watches the request. It logs each
 * failed load with the URL it was given, and it never takes over the result from Glide.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Watches the preload of the start page picture; a failure is logged with its URL. */
public final class SplashImageListener implements RequestListener<Drawable> {
    public final String url;

    public SplashImageListener(String url) {
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A null exception logs an empty message rather than failing inside the listener.
        Logger2.e("splash image preload failed " + url + ": " + (e == null ? "" : e.getMessage()));
        // Returning false lets Glide go on and notify the target as usual; true would mean the
        // listener handled the failure itself.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Also false, so the ready picture reaches the target untouched.
        return false;
    }
}
