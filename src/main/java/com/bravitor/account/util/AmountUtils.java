/*
 * Converts an amount in fen to a yuan string with exactly two decimals, e.g. 1999 becomes 19.99.
 */
package com.bravitor.account.util;

import java.math.BigDecimal;

public class AmountUtils {
    /** 分转元，保留两位小数：600 -> 6.00 */
    public static String changeF2Y(Long amount) {
        return BigDecimal.valueOf(amount).movePointLeft(2).setScale(2).toPlainString();
    }
}
