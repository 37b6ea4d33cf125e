/*
 * Keeps at most one camera image in analysis and one newer image waiting. acquireImage takes the
 * latest frame, and offer either starts analysis on it or holds it as pending, while clearPending
 * drops the waiting frame. All three fields are guarded by lock. Each analyzed image is wrapped in
 * an ImageEntry that holds only a weak reference back to the analyzer, and a failed analysis
 * closes that entry.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class ImageBufferAnalyzer extends BaseImageAnalyzer {
    public ImageEntry currentEntry;
    public final Executor executor;
    public CameraImage pendingImage;
    public final Object lock = new Object();

    public ImageBufferAnalyzer(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final CameraImage acquireImage(ImageReaderSource image) {
        return image.acquireLatestImage();
    }

    @Override
    public final void offer(CameraImage future) {
        synchronized (this.lock) {
            // When detached, the image is closed at once so that its buffer is released.
            if (!this.attached) {
                future.close();
                return;
            }
            if (this.currentEntry != null) {
                // Only a frame newer than the one in analysis is kept, and it replaces and closes
                // any earlier pending frame. A frame with an older or equal timestamp is closed.
                if (future.getImageInfo().getTimestamp() > this.currentEntry.getImageInfo().getTimestamp()) {
                    if (this.pendingImage != null) {
                        this.pendingImage.close();
                    }
                    this.pendingImage = future;
                } else {
                    future.close();
                }
            } else {
                this.currentEntry = new ImageEntry(future, this);
                // If analysis fails, the callback closes this entry; on success the entry stays
                // open.
                FutureUtils.addCallback(analyze(this.currentEntry), new CloseOnFailureCallback(this.currentEntry), AiSourceConfig.callbackExecutor());
            }
        }
    }

    @Override
    public final void clearPending() {
        synchronized (this.lock) {
            if (this.pendingImage != null) {
                this.pendingImage.close();
                this.pendingImage = null;
            }
        }
    }

    public static final class ImageEntry extends ForwardingImage {
        public final WeakReference<ImageBufferAnalyzer> owner;

        public ImageEntry(CameraImage delegate, ImageBufferAnalyzer analyzer) {
            super(delegate);
            // The weak reference lets the analyzer be garbage-collected while an entry it produced
            // is still alive.
            this.owner = new WeakReference<>(analyzer);
            addCloseListener(new ReferenceListener(this));
        }
    }
}
