/*
 * Loads the image for one Uri at a time on an AsyncTask that is handed this loader. loadImage
 * cancels any running task before it starts a new one. cancelLoad clears both the task and the
 * remembered Uri. Width and height from ImageHints reach the task only when both are non-zero.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.cast.framework.media.ImageHints;

public final class CastImageLoader {
    public final Context context;
    public final ImageHints imageHints;
    public ImageLoadTask loadTask;
    public Uri imageUri;
    public ImageListener listener;

    public final void reset() {
        cancelLoad();
        this.listener = null;
    }

    public CastImageLoader(Context context) {
        // The default hints have zero width and height, so loads from this constructor always ask
        // for size 0 by 0.
        this(context, new ImageHints(-1, 0, 0));
    }

    public CastImageLoader(Context context, ImageHints imageHints) {
        this.context = context;
        this.imageHints = imageHints;
        cancelLoad();
    }

    public final void loadImage(Uri uri) {
        if (uri == null) {
            // A null Uri only stops the pending load and forgets the last Uri.
            cancelLoad();
        } else if (!uri.equals(this.imageUri)) {
            cancelLoad();
            this.imageUri = uri;
            // A zero in either dimension sends 0 for both, so the task never gets a size with only
            // one side set.
            if (this.imageHints.b == 0 || this.imageHints.c == 0) {
                this.loadTask = new ImageLoadTask(this.context, 0, 0, this);
            } else {
                this.loadTask = new ImageLoadTask(this.context, this.imageHints.b, this.imageHints.c, this);
            }
            ImageLoadTask imageLoadTask = this.loadTask;
            Uri uri2 = this.imageUri;
            Router.requireNonNull(uri2);
            // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri2});
        }
    }

    public final void cancelLoad() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        // Clearing the Uri here means a later loadImage with the same Uri starts a fresh task.
        this.imageUri = null;
    }
}
