/*
 * Exposes an ImageView's image matrix as an animatable Property, so that animators can read and
 * write the matrix through get and set.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    /**
     * One Matrix is reused for every get, so each call overwrites the value returned by the
     * previous call; callers must copy it if they keep it.
     */
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public final Object get(Object object) {
        ImageView imageView = (ImageView) object;
        Matrix matrix2 = this.matrix;
        // Copies the view's current matrix into the shared instance rather than returning the
        // view's own object.
        matrix2.set(imageView.getImageMatrix());
        return matrix2;
    }

    @Override
    public final void set(Object object, Object obj) {
        ImageView imageView = (ImageView) object;
        Matrix matrix2 = (Matrix) obj;
        // Hands the given matrix straight to the view.
        imageView.setImageMatrix(matrix2);
    }
}
