/*
 * Converts a long to a formatted decimal string: it multiplies by 8, divides by powers of 1024 and
 * prints the result with at most two fraction digits.
 */
package unnamed;

import com.obraren.step_obraren.StringTransformUtils;

import java.text.DecimalFormat;

public class FileSizeFormat {
    public static String formatDecimal(double value, int scale) {
        // If building or using the pattern fails, the plain double text is returned instead.
        try {
            DecimalFormat df = new DecimalFormat(StringTransformUtils.transformString(""));
            df.setMaximumFractionDigits(scale);
            df.setGroupingSize(0);
            return df.format(value);
        } catch (Exception e) {
            return "" + value;
        }
    }

    public static String formatMegabytes(long size) {
        double mb = size;
        mb *= 8;
        mb /= 1024;
        mb /= 1024;
        return formatDecimal(mb, 2);
    }

    public static String[] formatSizeParts(long size) {
        double length = size;
        String unit = StringTransformUtils.transformString("");
        double base = length;
        base *= 8;
        base /= 1024;
        // Example: size 131072 gives base 1024, which is below 1048576, so length is 1 with the
        // first unit.
        if (base < 1024 * 1024) {
            unit = StringTransformUtils.transformString("");
            length = base / 1024;
        } else {
            unit = StringTransformUtils.transformString("");
            length = base / 1024 / 1024;
        }
        return new String[]{formatDecimal(length, 2), unit};
    }
}
