/*
 * Validates ID numbers by their format, and checks 18-character numbers against a weighted-sum
 * check character.
 */
package com.fentaren.common.utils;

/**
 * Checks of what users type.
 */
public class ValidateUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * A resident identity card number: 15 digits (first generation), or 17 digits and the check
     * character computed from them (a digit or X).
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The sum modulo 11 indexes ID_CHECK_CODES. Seventeen zeros sum to 0 and need '1'. A 1 in
        // the seventeenth place has weight 2, sums to 2 and needs 'X'. A lowercase x passes too.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
