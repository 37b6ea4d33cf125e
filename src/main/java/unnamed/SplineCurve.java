/*
 * Builds a periodic motion curve from keyframes and evaluates its value and rate of change at a
 * progress point. buildSpline sorts the keyframes in points and copies them into a SplineState,
 * feeds a MonotonicCurve with one point per keyframe, pads it to span 0 to 1, rescales its heights
 * and stores their running area, and creates a CurveHelper over each keyframe's three values.
 * valueAt and velocityAt combine that helper's output with the curve, so buildSpline must have run
 * on a non-empty list first, because state stays null until then. An optional spec string
 * describes a custom wave shape that velocityAt uses when type is 7.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public abstract class SplineCurve {

    /**
     * Rebuilt on each non-empty buildSpline call, and an empty points list leaves the previous
     * state in place.
     */
    public SplineState state;
    public final ArrayList<Keyframe> points;
    public String label;
    /**
     * Selects the formula in velocityAt's switch, and 0 or any value outside 1 to 7 uses the
     * cosine branch.
     */
    public int type;
    /**
     * When non-null, this string is parsed by SplineState as comma-separated numbers inside
     * parentheses.
     */
    public String spec;
    public int variant;

    public SplineCurve() {
        this.type = 0;
        this.spec = null;
        this.variant = 0;
        this.points = new ArrayList<>();
    }

    /**
     * Does nothing here, and nothing in this class calls it.
     */
    public void applyTo(ViewAttribute attribute) {
    }

    public static final class SplineState {

        public final MonotonicCurve curve;
        public CurveHelper helper;
        public final double[] times;
        public final float[] positions;
        public final float[] xValues;
        public final float[] yValues;
        public final float[] values;
        public double[] posValues;
        public double[] velValues;

        public SplineState(int curveType, String spec, int length) {
            this.curve = new MonotonicCurve();

            int tempIndex;
            double tempValue;

            curve.curveType = curveType;

            if (spec != null) {
                // Half the string length is an upper bound on how many numbers fit, since each
                // needs at least a digit and a separator.
                double[] parts = new double[spec.length() / 2];
                int start = spec.indexOf('(') + 1;
                int end = spec.indexOf(',', start);
                int count = 0;
                while (end != -1) {
                    String num = spec.substring(start, end).trim();
                    parts[count++] = Double.parseDouble(num);
                    start = end + 1;
                    end = spec.indexOf(',', start);
                }
                {
                    // The last number runs up to the next ')', so the spec must have one after its
                    // final comma or substring throws, and text that is not a number throws
                    // NumberFormatException.
                    String num = spec.substring(start, spec.indexOf(')', start)).trim();
                    parts[count] = Double.parseDouble(num);
                }

                double[] dArr = Arrays.copyOf(parts, count + 1);

                // Trace for "(0,1,0)": n is 3, size 7, sizeMinusOne 2 and step 0.5. The parsed
                // values land at indices 2 to 4 with times 0, 0.5 and 1. Indices 5 and 6 get times
                // 1.5 and 2 with values raised by 1, and indices 0 and 1 get times -1 and -0.5
                // with values lowered by 1 plus step, giving -0.5 and -1.5.
                int size = dArr.length * 3 - 2;
                int sizeMinusOne = dArr.length - 1;
                double step = 1.0 / (double) sizeMinusOne;

                double[][] valuesOfTime = new double[size][1];
                double[] times = new double[size];

                for (int i = 0; i < dArr.length; ++i) {
                    double value = dArr[i];
                    valuesOfTime[i + sizeMinusOne][0] = value;
                    double time = (double) i * step;
                    times[i + sizeMinusOne] = time;
                    if (i > 0) {
                        tempIndex = sizeMinusOne * 2 + i;

                        tempValue = value + 1.0;
                        valuesOfTime[tempIndex][0] = tempValue;

                        tempValue = time + 1.0;
                        times[tempIndex] = tempValue;

                        tempIndex = i - 1;

                        tempValue = value - 1.0 - step;
                        valuesOfTime[tempIndex][0] = tempValue;

                        tempValue = time + -1.0 - step;
                        times[tempIndex] = tempValue;
                    }
                }
                // The extrapolator is assigned only here, so type 7 in velocityAt depends on a
                // non-null spec.
                curve.extrapolator = new Extrapolator(times, valuesOfTime);
            }

            // Each array holds one entry per keyframe, filled in sorted keyframe order by
            // buildSpline.
            this.values = new float[length];
            this.times = new double[length];
            this.positions = new float[length];
            this.xValues = new float[length];
            this.yValues = new float[length];
            float[] tempArr = new float[length];
        }
    }

    public static final class Keyframe {

        public final float position;
        public final float value;
        public final float valueX;
        public final float valueY;
        public final int percent;

        /**
         * Parameter order differs from field order: value comes last, after valueX and valueY.
         */
        public Keyframe(int percent, float position, float valueX, float valueY, float value) {
            this.percent = percent;
            this.position = position;
            this.value = value;
            this.valueX = valueX;
            this.valueY = valueY;
        }
    }

    public final void buildSpline() {
        ArrayList<Keyframe> keyframes = this.points;
        int size = keyframes.size();
        if (size == 0) {
            return;
        }

        // The sort is in place, so points itself is reordered.
        Collections.sort(keyframes, new IntFieldComparator());

        double[] timePoints = new double[size];
        double[][] valuePoints = new double[size][3];

        this.state = new SplineState(this.type, this.spec, size);

        int index = 0;
        for (Keyframe keyframe : keyframes) {
            float position = keyframe.position;
            timePoints[index] = position * 0.01;

            valuePoints[index][0] = keyframe.value;
            valuePoints[index][1] = keyframe.valueX;
            valuePoints[index][2] = keyframe.valueY;

            SplineState state = this.state;
            // The integer percent divided by 100 becomes the keyframe's x on the curve and its
            // position becomes the height, so 25 percent gives x 0.25.
            double percent = keyframe.percent / 100.0;

            state.times[index] = percent;
            state.positions[index] = position;
            state.xValues[index] = keyframe.valueX;
            state.yValues[index] = keyframe.valueY;
            state.values[index] = keyframe.value;
            index++;
        }

        double sum;
        SplineState state = this.state;
        double[] times = state.times;
        double[][] pointValues = new double[times.length][3];
        float[] values = state.values;
        state.posValues = new double[values.length + 2];
        state.velValues = new double[values.length + 2];

        // The padding points at 0 and 1 reuse the first and last heights, so the curve covers the
        // whole 0 to 1 range even when the keyframes start later or end earlier.
        if (times[0] > 0) {
            state.curve.addPoint(0.0, state.positions[0]);
        }

        double[] lastTime = state.times;
        int lastTimeIndex = lastTime.length - 1;

        if (lastTime[lastTimeIndex] < 1.0) {
            state.curve.addPoint(1.0, state.positions[lastTimeIndex]);
        }

        int i = 0;
        while (true) {
            if (i >= pointValues.length) {
                break;
            }
            double[] currValues = pointValues[i];
            currValues[0] = state.xValues[i];
            currValues[1] = state.yValues[i];
            currValues[2] = state.values[i];

            state.curve.addPoint(state.times[i], state.positions[i]);
            i++;
        }

        i = 0;
        sum = 0.0;
        // The sum adds the raw heights before any scaling.
        float[] yPoints = state.curve.ys;
        while (true) {
            if (i >= yPoints.length) {
                break;
            }
            sum += (double) yPoints[i];
            i++;
        }

        // Trapezoid integral of the curve over its x positions
        double integralSum = 0.0;
        // Example: heights 1 and 1 at x 0 and 1 give a sum of 2 and an integral of 1, so the
        // factor 2 scales both heights to 2. A zero integral makes the factor non-finite.
        i = 1;
        while (true) {
            if (i >= yPoints.length) {
                break;
            }
            float avgHeight = (yPoints[i - 1] + yPoints[i]) / 2.0f;
            double[] xPoints = state.curve.xs;
            double dx = xPoints[i] - xPoints[i - 1];
            integralSum = integralSum + (avgHeight * dx);
            i++;
        }

        // Scale the heights by the ratio of their sum to the integral
        i = 0;
        while (true) {
            if (i >= yPoints.length) {
                break;
            }
            yPoints[i] = (float) ((double) yPoints[i] * (sum / integralSum));
            i++;
        }

        // Running trapezoid integral of the scaled curve
        state.curve.tangents[0] = 0.0;
        // With the example above, tangents ends as 0 and 2: each entry is the area from the first
        // x up to xs[i].
        for (i = 1; i < yPoints.length; i++) {
            float avgHeight = (yPoints[i - 1] + yPoints[i]) / 2.0f;
            double dx = state.curve.xs[i] - state.curve.xs[i - 1];
            double[] tangents = state.curve.tangents;
            tangents[i] = (dx * avgHeight) + tangents[i - 1];
        }

        // With a single keyframe no helper is made, and valueAt falls back to that keyframe's own
        // values.
        this.state.helper = times.length > 1 ? CurveHelper.create(0, state.times, pointValues) : null;
        CurveHelper.create(0, timePoints, valuePoints);
    }

    @Override
    public final String toString() {
        String scope_display = this.label;
        NumberFormat nf = new DecimalFormat("##.##");
        for (Keyframe keyframe : this.points) {
            StringBuilder sb = EventTracker.concatToBuilder(scope_display, "[");
            sb.append(keyframe.percent);
            sb.append(" , ");
            sb.append(nf.format(keyframe.value));
            sb.append("] ");
            scope_display = sb.toString();
        }
        return scope_display;
    }

    /**
     * Returns x + f·z, where x, y and z are the helper's interpolated valueX, valueY and value,
     * and f is the curve evaluated at p with y.
     */
    public final float valueAt(float p) {
        SplineState splineState = this.state;
        CurveHelper curveHelper = splineState.helper;

        if (curveHelper != null) {
            curveHelper.getPos(p, splineState.posValues);
        } else {
            double[] dArr = splineState.posValues;
            dArr[0] = splineState.xValues[0];
            dArr[1] = splineState.yValues[0];
            dArr[2] = splineState.values[0];
        }

        double[] posValues = this.state.posValues;
        double curveEval = this.state.curve.evaluate(p, posValues[1]);

        double posX = this.state.posValues[0];
        double posZ = this.state.posValues[2];

        double finalVal = curveEval * posZ + posX;
        return (float) finalVal;
    }

    /**
     * Returns x' + f·z' + w·z, the product-rule shape of valueAt's x + f·z. The helper supplies
     * the velocities x' and z', f is the curve evaluated as in valueAt, and w is the wave term
     * from the switch.
     */
    public final float velocityAt(float p) {
        SplineState state = this.state;
        CurveHelper helper = state.helper;

        if (helper != null) {
            helper.getVel(p, state.velValues);

            helper = this.state.helper;
            helper.getPos(p, this.state.posValues);
        } else {
            state.velValues[0] = 0.0;
            state.velValues[1] = 0.0;
            state.velValues[2] = 0.0;
        }

        double posX = this.state.posValues[1];
        MonotonicCurve curve = this.state.curve;
        double evaluatedPosX = curve.evaluate(p, posX);

        double posY = this.state.posValues[1];
        double velY = this.state.velValues[1];

        double slope = curve.slopeAt(p);
        // The phase fed to the wave formulas is the helper's second position plus the curve's
        // slope at p.
        double combinedSlope = posY + slope;

        double clampedP = 1e-5;
        // Clamping keeps p strictly between 0 and 1, so the search below can find a bracketing
        // segment at either end.
        if (p <= 0.0) {
            clampedP = 1e-5;
        } else if (p >= 1.0) {
            clampedP = 0.999999;
        } else {
            clampedP = p;
        }

        // Height of the piecewise-linear curve at the clamped point
        double yAtP;
        int search = Arrays.binarySearch(curve.xs, clampedP);
        // An exact hit on a stored x gives a height of 0.
        if (search > 0 || search == 0) {
            yAtP = 0.0;
        } else {
            int insertionPoint = -search - 1;
            float y2 = curve.ys[insertionPoint];
            float y1 = curve.ys[insertionPoint - 1];
            double x2 = curve.xs[insertionPoint];
            double x1 = curve.xs[insertionPoint - 1];
            double lineSlope = (y2 - y1) / (x2 - x1);
            // This equals y1 + slope·(p − x1): heights 2 and 2 at x 0 and 1 give 2 for any p
            // between them.
            yAtP = y1 - (lineSlope * x1) + (clampedP * lineSlope);
        }

        yAtP += velY;

        double vel = 0.0;
        int type = curve.curveType;
        // Each case scales the height by the rate of change of a wave shape at the phase. For
        // example, the default gives 2π·cos(2π·phase)·height, the derivative of sin(2π·phase)
        // times height, and type 1 gives 0.
        switch (type) {
            case 1:
                break;
            case 2:
                vel = Math.signum((combinedSlope * 4.0 + 3.0) % 4.0 - 2.0) * 4.0 * yAtP;
                break;
            case 3:
                vel = 2.0 * yAtP;
                break;
            case 4:
                vel = -2.0 * yAtP;
                break;
            case 5:
                vel = Math.sin(combinedSlope * 6.283185307179586) * (yAtP * -6.283185307179586);
                break;
            case 6:
                vel = ((combinedSlope * 4.0 + 2.0) % 4.0 - 2.0) * (4.0 * yAtP);
                break;
            case 7:
                // Type 7 evaluates the spec-defined wave at the fractional part of the phase.
                vel = curve.extrapolator.extrapolate(combinedSlope % 1.0);
                break;
            default:
                vel = Math.cos(combinedSlope * 6.283185307179586) * (yAtP * 6.283185307179586);
                break;
        }

        double v0 = this.state.velValues[0];
        double v2 = this.state.velValues[2];

        double result = v0 + (evaluatedPosX * v2) + (vel * this.state.posValues[2]);
        return (float) result;
    }
}
