/*
 * Immutable value holding a crop rectangle, a rotation in degrees and a target rotation, exposed
 * through the PlayerEventArgs accessors a, b and c. A null crop rectangle is refused at
 * construction, so equals and hashCode can call cropRect without null checks. equals accepts any
 * PlayerEventArgs whose three accessors match, not only another instance of this class.
 */
package unnamed;

import android.graphics.Rect;

public final class TransformationInfo extends PlayerEvents.PlayerEventArgs {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;

    @Override
    public final Rect a() {
        return this.cropRect;
    }

    @Override
    public final int b() {
        return this.rotationDegrees;
    }

    @Override
    public final int c() {
        return this.targetRotation;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof PlayerEvents.PlayerEventArgs) {
            PlayerEvents.PlayerEventArgs other = (PlayerEvents.PlayerEventArgs) object;
            return this.cropRect.equals(other.a()) && this.rotationDegrees == other.b() && this.targetRotation == other.c();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals compares them, multiplying by 1000003 and XORing in
        // each next field, so equal values give equal hashes.
        return ((this.cropRect.hashCode() ^ 0xF4243) * 1000003 ^ this.rotationDegrees) * 1000003 ^ this.targetRotation;
    }

    @Override
    public final String toString() {
        return "TransformationInfo{cropRect=" + this.cropRect + ", rotationDegrees=" + this.rotationDegrees + ", targetRotation=" + this.targetRotation + "}";
    }

    public TransformationInfo(Rect cropRect, int rotationDegrees, int targetRotation) {
        if (cropRect == null) {
            throw new NullPointerException("Null cropRect");
        }
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
    }
}
