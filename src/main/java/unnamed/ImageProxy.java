package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.media.Image;

/**
 * An image with its planes, crop rectangle and metadata; it must be closed after use.
 */
public interface ImageProxy extends AutoCloseable {

    @Override
    void close();

    Rect getCropRect();

    int getFormat();

    int getHeight();

    int getWidth();

    @SuppressLint({"ArrayReturn"})
    Plane[] getPlanes();

    Image getImage();

    ImageInfo getImageInfo();

    interface Plane {}

}
