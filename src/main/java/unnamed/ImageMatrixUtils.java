/*
 * Matrix helpers for camera image rotation: one builds a source-to-destination mapping, and the
 * other classifies rotations.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class ImageMatrixUtils {
    public static final RectF UNIT_RECT = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    /**
     * Maps mirroredRect onto the -1..1 unit square so that rotation and mirroring happen about its
     * center, then maps the unit square onto bitmapDstRect.
     */
    public static Matrix buildRotationMatrix(int rotationDegrees, RectF mirroredRect, RectF bitmapDstRect, boolean isFrontCamera) {
        Matrix matrix = new Matrix();
        RectF unitRect = UNIT_RECT;
        matrix.setRectToRect(mirroredRect, unitRect, Matrix.ScaleToFit.FILL);
        matrix.postRotate(rotationDegrees);
        if (isFrontCamera) {
            matrix.postScale(-1.0f, 1.0f);
        }
        Matrix m = new Matrix();
        m.setRectToRect(unitRect, bitmapDstRect, Matrix.ScaleToFit.FILL);
        matrix.postConcat(m);
        return matrix;
    }

    /**
     * 90 and 270 return true and 0 and 180 return false; anything else, such as -90 or 45, throws.
     */
    public static boolean isQuarterTurn(int rotationDegrees) {
        if (rotationDegrees == 0 || rotationDegrees == 180) {
            return false;
        }
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            return true;
        }
        throw new IllegalArgumentException(Strings.format("Invalid rotation degrees: ", rotationDegrees));
    }
}
