package unnamed;

/**
 * <p>Encapsulates a point in two dimensions.</p>
 */
public class Point2f {
    public final float x;
    public final float y;

    public Point2f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static float distance(Point2f a, Point2f b) {
        float xDiff = a.x - b.x;
        float yDiff = a.y - b.y;
        // Euclidean distance. For example, (0,0) to (3,4) gives 5.
        return (float) Math.sqrt(yDiff * yDiff + xDiff * xDiff);
    }

    /**
     * Orders an array of three points in an order [A,B,C] such that AB is less than AC
     * and BC is less than AC, and the angle between BC and BA is less than 180 degrees.
     *
     * @param pointsArray Array of three points to order. Must be length three, an exception
     *  will be thrown otherwise.
     */
    public static void orderTriangle(Point2f[] pointsArray) {
        float zeroOneDistance = distance(pointsArray[0], pointsArray[1]);
        float oneTwoDistance = distance(pointsArray[1], pointsArray[2]);
        float zeroTwoDistance = distance(pointsArray[0], pointsArray[2]);

        Point2f pointA;
        Point2f pointB;
        Point2f pointC;
        // B is the point opposite the longest side.
        if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
            pointB = pointsArray[0];
            pointA = pointsArray[1];
            pointC = pointsArray[2];
        } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
            pointB = pointsArray[1];
            pointA = pointsArray[0];
            pointC = pointsArray[2];
        } else {
            pointB = pointsArray[2];
            pointA = pointsArray[0];
            pointC = pointsArray[1];
        }

        // Use the sign of the cross product to fix the orientation of A and C around B.
        float bX = pointB.x;
        float dx1 = pointC.x - bX;
        float aY = pointA.y;
        float bY = pointB.y;
        float dy1 = pointC.y - bY;
        // This value is the negated cross product of BA and BC. For B=(0,0), A=(1,0), C=(0,1) it
        // is -1, so A and C swap. Collinear points give 0 and are left unswapped.
        if ((aY - bY) * dx1 - (pointA.x - bX) * dy1 < 0.0f) {
            Point2f swapTemp = pointC;
            pointC = pointA;
            pointA = swapTemp;
        }

        // The input array is reordered in place.
        pointsArray[0] = pointA;
        pointsArray[1] = pointB;
        pointsArray[2] = pointC;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Point2f) {
            Point2f otherPoint = (Point2f) other;
            return x == otherPoint.x && y == otherPoint.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, (0,0) hashes to 0, since floatToIntBits(0.0f) is 0.
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public final String toString() {
        return "(" + x + ',' + y + ')';
    }
}
