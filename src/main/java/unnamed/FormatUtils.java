package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormatUtils {
    /** A byte count as {value, unit}, with two decimals. */
    public static String[] formatFileSize(Long bytes) {
        return SizeFormatter.format(bytes, 2);
    }

    public static String formatDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
