/*
 * Moves a point by a fixed translation, a scale term and a rotation-based skew, the last two
 * driven by how far a normalized position lies from the center.
 */
package unnamed;

public final class PointTransform {

    public float scaleX;

    public float scaleY;

    public float translationX;

    public float translationY;

    public float rotationAmount;

    public float rotationAngle;

    /** Maps a normalized point (0..1) onto the given size and writes the shifted, scaled and rotated result back into the array. */
    public final void transform(float x, float y, int width, int height, float[] arrayPoints) {
        // The array supplies the starting point and receives the result, so its first two entries
        // are overwritten.
        float pointX = arrayPoints[0];
        float pointY = arrayPoints[1];
        // Re-centers 0..1 to -1..1; e.g. x=0.75 gives 0.5, and x=0.5 gives 0, so scale and skew
        // vanish at the center.
        float degreesX = (x - 0.5f) * 2.0f;
        float degreesY = (y - 0.5f) * 2.0f;
        float translationX = this.translationX;
        float translationY = this.translationY;
        float pointCentralAxisTransX = pointX + translationX;
        float pointCentralAxisTransY = pointY + translationY;
        float scalePointTransX = this.scaleX * degreesX;
        float scalePointTransY = this.scaleY * degreesY;
        float cumulativeTransX = pointCentralAxisTransX + scalePointTransX;
        float cumulativeTransY = pointCentralAxisTransY + scalePointTransY;
        float angle = (float) Math.toRadians(this.rotationAngle);
        float amount = (float) Math.toRadians(this.rotationAmount);
        // The skew rotates the vector (width*dx, height*dy) by rotationAngle plus 90 degrees and
        // scales it by rotationAmount in radians.
        double aroundRotationTransX = Math.sin(angle) * (-width * degreesX);
        double scaledY = height * degreesY;
        float cumulativeSkewTransX = (float) (aroundRotationTransX - Math.cos(angle) * scaledY) * amount + cumulativeTransX;
        // Example: rotationAngle 0, rotationAmount 1 degree, x=1, y=0.5, width 100 gives dx=1,
        // dy=0, so X gains no skew and Y gains about 0.01745*100, roughly 1.75.
        float cumulativeSkewTransY = amount * (float) (Math.cos(angle) * (width * degreesX) - Math.sin(angle) * scaledY) + cumulativeTransY;
        arrayPoints[0] = cumulativeSkewTransX;
        arrayPoints[1] = cumulativeSkewTransY;
    }
}
