package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A byte count as {value, unit} in the largest unit under 1024, with {@code scale} decimals. */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String[] format(long bytes, int scale) {
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString(), UNITS[unit]};
    }
}
