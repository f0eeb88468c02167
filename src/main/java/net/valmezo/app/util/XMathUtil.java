/*
 * Watch progress as a whole percentage.
 */
package net.valmezo.app.util;

public class XMathUtil {

    /**
     * Position over total as a percentage text "0" to "100" (rounded, capped at 100); "NaN" when
     * the total is not known (0 or less).
     */
    public static String pronum(long position, long total) {
        if (total <= 0) {
            return "NaN";
        }
        long percent = Math.round(Math.max(0, position) * 100.0 / total);
        return String.valueOf(Math.min(100, percent));
    }
}
