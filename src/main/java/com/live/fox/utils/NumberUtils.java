package com.live.fox.utils;

import java.text.DecimalFormat;

/**
 * Amounts with thousands separators and up to two decimals (1234567.5 gives "1,234,567.5").
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static String formatWithCommas(double amount) {
        return new DecimalFormat("#,##0.##").format(amount);
    }
}
