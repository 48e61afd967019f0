/*
 * Static helpers that convert between doubles and decimal text.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字按小数位数四舍五入成文字
 */
public class NumberFormatUtils {

    public static String format(double value, int scale) {
        // valueOf takes the double's shortest decimal string, so format(2.675, 2) rounds half-up
        // to 2.68.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    // the number in the text; 0 when there is none
    public static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
