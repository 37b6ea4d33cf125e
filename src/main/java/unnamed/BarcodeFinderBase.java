/*
 * Base for pattern finders that holds reusable count and average buffers, with static helpers: one
 * checks whether four run counts have acceptable proportions, and two adjust the count whose
 * paired float is highest or lowest.
 */
package unnamed;

public abstract class BarcodeFinderBase extends DetectorBase {
    public final float[] cachedAverages = new float[4];
    public final float[] scratchAverages = new float[4];
    public final int[] leftCounts;
    public final int[] rightCounts;
    public final int[] rowCounts = new int[8];
    public final int[] startCounts = new int[4];

    public BarcodeFinderBase() {
        // Field initializers run before this body, so rowCounts already has length 8 and each half
        // array gets length 4.
        this.leftCounts = new int[(rowCounts.length / 2)];
        this.rightCounts = new int[(rowCounts.length / 2)];
    }

    public static boolean isValidPattern(int[] iArr) {
        int i = iArr[0];
        int i2 = iArr[1];
        // Example: {8,2,1,1} gives 10/12 ≈ 0.83, inside the range; all zeros give NaN, which fails
        // both bounds.
        float f = ((float) (i + i2)) / ((float) (i + i2 + iArr[2] + iArr[3]));
        if (f >= 0.7916667f && f <= 0.89285713f) {
            int i3 = Integer.MAX_VALUE;
            int i4 = Integer.MIN_VALUE;
            for (int i5 : iArr) {
                if (i5 > i4) {
                    i4 = i5;
                }
                if (i5 < i3) {
                    i3 = i5;
                }
            }
            // The largest count must be under ten times the smallest: {8,2,1,1} passes since 8 <
            // 10, and any zero count fails.
            if (i4 < i3 * 10) {
                return true;
            }
        }
        return false;
    }

    public static void incrementHighest(float[] fArr, int[] iArr) {
        int i = 0;
        float f = fArr[0];
        // The strict comparison keeps the earliest index on ties; fArr must be at least as long as
        // iArr.
        for (int i2 = 1; i2 < iArr.length; i2++) {
            float f2 = fArr[i2];
            if (f2 > f) {
                f = f2;
                i = i2;
            }
        }
        iArr[i] = iArr[i] + 1;
    }

    public static void decrementLowest(float[] fArr, int[] iArr) {
        int i = 0;
        float f = fArr[0];
        for (int i2 = 1; i2 < iArr.length; i2++) {
            float f2 = fArr[i2];
            if (f2 < f) {
                f = f2;
                i = i2;
            }
        }
        iArr[i] = iArr[i] - 1;
    }
}
