package com.fentaren.common.utils;

import java.math.BigDecimal;

/**
 * Reading numbers sent as text.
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
            return new BigDecimal(value.trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
