package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtils {
    /** {@code value} rounded to {@code scale} decimals; trailing zeros dropped when {@code stripZeros}. */
    public static String formatDecimal(double value, int scale, RoundingMode mode, boolean stripZeros) {
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(scale, mode);
        return (stripZeros ? decimal.stripTrailingZeros() : decimal).toPlainString();
    }
}
