package com.fentaren.common.utils;

/**
 * Reads amounts and other numbers that the server sends as text.
 */
public class MoneyUtil {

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
