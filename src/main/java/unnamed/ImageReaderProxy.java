/*
 * Interface over an image reader. Callers take the latest or the next image, read the size, the
 * format and the image limit, get the Surface to produce into, and register a listener with an
 * Executor.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {

    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    void close();

    int getHeight();

    int getImageFormat();

    int getMaxImages();

    Surface getSurface();

    int getWidth();

    void discard();

    void setOnImageAvailableListener(OnImageAvailableListener onImageAvailableListener,
            Executor executor);

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
