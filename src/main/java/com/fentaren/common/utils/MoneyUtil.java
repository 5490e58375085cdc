/*
 * Parses numeric text from the server into long, int and double values with fallbacks, and formats
 * it for display. Each method catches NumberFormatException and returns 0, the given default or
 * the input itself instead of throwing.
 */
package com.fentaren.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Reads amounts and other numbers that the server sends as text.
 */
public class MoneyUtil {

    /**
     * The whole number in the text, fractions cut off; 0 for null or text that is no number.
     */
    public static long parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // BigDecimal accepts decimals and exponents. longValue truncates toward zero, so "
            // 12.9" gives 12 and "-3.7" gives -3.
            return new BigDecimal(value.trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An amount or count as the text shows it, with thousands separators and at most two decimals:
     * "5000000" gives "5,000,000"; text that is no number is kept as it is.
     */
    public static String formatMoney(String value) {
        if (value == null) {
            return null;
        }
        try {
            // The pattern groups thousands and keeps at most two decimals with DecimalFormat's
            // default HALF_EVEN rounding, so "1234.567" gives "1,234.57". Separators follow the
            // default locale.
            return new DecimalFormat("#,##0.##").format(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * The whole number in the text, or the default when the text is empty or not a whole number.
     */
    public static int toInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // parseInt rejects decimals, so "3.0" returns the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The NCAA flag that live scores send as text ("1" for an NCAA game) as the number match data
     * holds: 1 or 0.
     */
    public static int formatNcaaFlag(String value) {
        // Any value other than 1, including empty or bad text, gives 0.
        return toInt(value, 0) == 1 ? 1 : 0;
    }

    /**
     * The number in the text, or 0 when the text is empty or not a number.
     */
    public static double toDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
