/*
 * Holds a set of precomputed colour-appearance constants, with one shared DEFAULT instance built
 * in the static block from ColorMath's white point, matrix and luminance when the class loads. The
 * white point is turned into three channel responses. From these come a clamped adaptation degree,
 * per-channel discount factors, a luminance factor and compressed responses, all packed into the
 * constructor.
 */
package unnamed;

public final class ColorAppearanceModel {
    public static final ColorAppearanceModel DEFAULT;
    public final float adaptingLuminance;
    public final float chromatic;
    public final float brightness;
    public final float colorfulness;
    public final float lightness;
    public final float hueComposition;
    public final float[] discountFactors;
    public final float luminanceFactor;
    public final float nthRootLuminance;
    public final float illuminantFactor;

    static {
        final float[] whitePoint = ColorMath.whitePoint;
        final float adaptingLuminance = (float)(63.66197723675813 * ColorMath.luminance() / 100.0);
        final float[][] matrix = ColorMath.matrix;
        final float column1 = whitePoint[0];
        // Each channel is one row of the matrix dotted with the white point.
        final float rW = matrix[0][0] * column1 + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2];
        final float gW = matrix[1][0] * column1 + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2];
        final float bW = matrix[2][0] * column1 + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2];
        float offset;
        float base;
        if (1.0f >= 0.9) {
            offset = 0.100000046f;
            base = 0.59f;
        }
        else {
            offset = 0.12999998f;
            base = 0.525f;
        }
        final float adaptingLuminance2 = offset + base;
        // Degree of adaptation, clamped to [0, 1]; e.g. adaptingLuminance 0 gives 1 - exp(-42/92)
        // * 0.2777778 ≈ 1 - 0.6335 * 0.2778 ≈ 0.824.
        float degree = 1.0f * (1.0f - (float)Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f);
        if (degree > 1.0) {
            degree = 1.0f;
        }
        else if (degree < 0.0) {
            degree = 0.0f;
        }
        // Each factor is degree * 100 / channel + 1 - degree: degree 1 gives 100 / channel, and
        // degree 0 gives 1.
        final float[] discountFactors = { 100.0f / rW * degree + 1.0f - degree, 100.0f / gW * degree + 1.0f - degree, 100.0f / bW * degree + 1.0f - degree };
        // With adaptingLuminance 10, k = 1/51 and k4 ≈ 1.5e-7, so luminanceFactor ≈ 0.1 * cbrt(50)
        // ≈ 0.368.
        final float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        final float k4 = k * k * k * k;
        final float oneMinusK4 = 1.0f - k4;
        final float luminanceFactor = 0.1f * oneMinusK4 * oneMinusK4 * (float)Math.cbrt(5.0 * adaptingLuminance) + k4 * adaptingLuminance;
        final float adaptingLuminance3 = ColorMath.luminance() / whitePoint[1];
        final float illuminantFactor = (float)Math.sqrt(adaptingLuminance3) + 1.48f;
        final float brightness = 0.725f / (float)Math.pow(adaptingLuminance3, 0.2);
        // Each response is (discount * luminanceFactor * channel / 100)^0.42, then squashed by
        // 400x / (x + 27.13) into the range 0 up to 400.
        final float[] array = { (float)Math.pow(discountFactors[0] * luminanceFactor * rW / 100.0, 0.42), (float)Math.pow(discountFactors[1] * luminanceFactor * gW / 100.0, 0.42), (float)Math.pow(discountFactors[2] * luminanceFactor * bW / 100.0, 0.42) };
        final float rA = 400.0f * array[0] / (array[0] + 27.13f);
        final float gA = 400.0f * array[1] / (array[1] + 27.13f);
        final float bA = 400.0f * array[2] / (array[2] + 27.13f);
        final float weightedSum = (rA * 2.0f + gA) * 1.0f;
        // Argument order differs from the local names: the first field receives luminance / white
        // Y, brightness and colorfulness both receive 0.725 / ratio^0.2, lightness receives offset
        // + base, and nthRootLuminance is luminanceFactor^0.25.
        DEFAULT = new ColorAppearanceModel(adaptingLuminance3, (weightedSum + 0.05f * bA) * brightness, brightness, brightness, adaptingLuminance2, 1.0f, discountFactors, luminanceFactor, (float)Math.pow(luminanceFactor, 0.25), illuminantFactor);
    }

    public ColorAppearanceModel(final float adaptingLuminance, final float chromatic, final float brightness, final float colorfulness, final float lightness, final float hueComposition, final float[] discountFactors, final float luminanceFactor, final float nthRootLuminance, final float illuminantFactor) {
        this.adaptingLuminance = adaptingLuminance;
        this.chromatic = chromatic;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.lightness = lightness;
        this.hueComposition = hueComposition;
        this.discountFactors = discountFactors;
        this.luminanceFactor = luminanceFactor;
        this.nthRootLuminance = nthRootLuminance;
        this.illuminantFactor = illuminantFactor;
    }
}
