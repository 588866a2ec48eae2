/*
 * Exact decimal arithmetic for the values shown on screen.
 */
package tai.mengzhu.circle.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CalcUtils {

    private CalcUtils() {
    }

    /** a / b rounded half up to scale decimals, e.g. div(128, 255, 1) = 0.5. */
    public static double div(int a, int b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
