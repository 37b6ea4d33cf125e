/*
 * Piecewise rational curve read from a spec string: the first two comma-terminated numbers after
 * the opening parenthesis become shapeParam and skewParam. evaluate and derivative switch formulas
 * at t equal to skewParam and use the first branch only for t below it.
 */
package unnamed;

public final class CurveFunction extends Curve {
    public final double shapeParam, skewParam;

    public CurveFunction(String curveSpec) {
        this.spec = curveSpec;
        // 40 is '(' and 44 is ','
        int paramStart1 = curveSpec.indexOf(40);
        int paramEnd1 = curveSpec.indexOf(44, paramStart1);
        // A spec like "(2, 0.5, ...)" gives shapeParam 2 and skewParam 0.5; trim allows spaces
        // around each number.
        shapeParam = Double.parseDouble(curveSpec.substring(paramStart1 + 1, paramEnd1).trim());

        int paramStart2 = paramEnd1 + 1;
        // The second number must also be followed by a comma, or indexOf returns -1 and substring
        // throws.
        int paramEnd2 = curveSpec.indexOf(44, paramStart2);
        skewParam = Double.parseDouble(curveSpec.substring(paramStart2, paramEnd2).trim());
    }

    @Override
    public final double evaluate(double t) {
        double f = shapeParam;
        double g = skewParam;
        if (t < g) {
            double e = t;
            // Example with shapeParam 2 and skewParam 0.5: t = 0.25 gives 0.125 / 0.75, about
            // 0.167.
            return (g * e) / (((g - e) * f) + e);
        }
        double e = t - 1.0;
        return (e * (1.0 - g)) / ((1.0 - t) - ((g - t) * f));
    }

    @Override
    public final double derivative(double t) {
        double f = shapeParam;
        double g = skewParam;
        if (t < g) {
            double e = t;
            double h = ((g - e) * f) + e;
            // Same example at t = 0.25: h = 0.75, so the slope is 0.5 / 0.5625, about 0.889.
            return (g * f * g) / (h * h);
        }
        double e = g - 1.0;
        double h = ((-f) * (g - t)) - t;
        double d = h + 1.0;
        return (e * f * e) / (d * d);
    }
}
