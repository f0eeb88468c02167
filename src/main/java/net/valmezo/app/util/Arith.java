/*
 * Exact decimal arithmetic for money: prices come in cents and are shown in yuan.
 */
package net.valmezo.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Arith {

    /** v1 / v2 rounded half-up to scale decimal places, e.g. div(2500, 100, 2) = 25.0. */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
