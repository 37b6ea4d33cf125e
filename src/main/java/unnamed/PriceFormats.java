/*
 * Formats numbers for display: compact counts with a k or w suffix, and grouped decimals with
 * fixed or trimmed fractions.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.Arrays;

public final class PriceFormats {
    public static final DecimalFormat PRECISE_FORMAT = new DecimalFormat("###,###,##0.00");
    public static final DecimalFormat SHORT_FORMAT = new DecimalFormat("###,###,##0.##");

    /**
     * Counts of 10000 and up are divided by 10000 with suffix w, counts from 1000 to 9999 by 1000
     * with k, and lower counts are returned as they are. Trailing zeros and a bare point are then
     * cut: 20000 gives 2w, 1500 gives 1.5k, and 9999 rounds to 10.00, giving 10k.
     */
    public static String formatCount(int count) {
        String format;
        if (count >= 10000) {
            format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(count / 10000.0d)}, 1));
            NullChecks.checkValue(format, "format(format, *args)");
        } else {
            if (count < 1000) {
                return String.valueOf(count);
            }
            format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(count / 1000.0d)}, 1));
            NullChecks.checkValue(format, "format(format, *args)");
        }
        return ServiceProvider.concat(StringUtils2.trimEnd(StringUtils2.trimEnd(format, '0'), '.'), count >= 10000 ? "w" : "k");
    }

    public static final String formatNullable(Double number) {
        return number != null ? formatNumber(false, number.doubleValue()) : "";
    }

    public static final String formatNumber(boolean precise, double number) {
        // The precise pattern keeps two decimals and the short one drops trailing zeros, so 1234.5
        // gives 1,234.50 or 1,234.5.
        DecimalFormat decimalFormat = precise ? PRECISE_FORMAT : SHORT_FORMAT;
        String strFormat = decimalFormat.format(number);
        NullChecks.checkValue(strFormat, "formatter.format(number)");
        return strFormat;
    }
}
