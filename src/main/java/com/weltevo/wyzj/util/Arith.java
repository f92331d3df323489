package com.weltevo.wyzj.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on numeric strings (prices, counts). Results are plain strings, e.g.
 * mul("5", "3") is "15" and mul("10", "0.01") is "0.10". A null or blank operand counts as 0.
 */
public class Arith {

    private static BigDecimal num(String value) {
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    public static String add(String v1, String v2) {
        return num(v1).add(num(v2)).toPlainString();
    }

    public static String sub(String v1, String v2) {
        return num(v1).subtract(num(v2)).toPlainString();
    }

    public static String mul(String v1, String v2) {
        return num(v1).multiply(num(v2)).toPlainString();
    }

    /** Rounded half up to scale decimals, e.g. div("1", "3", 2) is "0.33". */
    public static String div(String v1, String v2, int scale) {
        return num(v1).divide(num(v2), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Drops trailing zeros: "9.0" gives "9", "8.50" gives "8.5". */
    public static String convertDoubleToString(String value) {
        BigDecimal d = num(value);
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }
}
