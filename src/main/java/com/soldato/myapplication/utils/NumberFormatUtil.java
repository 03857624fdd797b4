/*
 * Formats amounts as fixed two-decimal money strings.
 */
package com.soldato.myapplication.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtil {

    /**
     * Two decimals, rounded half up: 3 gives "3.00", 2.345 gives "2.35".
     */
    public static String formatMoney(double money) {
        // String.valueOf gives the double's shortest decimal form, so 2.345 rounds as written and
        // not by its binary value.
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
