package com.live.fox.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats a balance with at most two decimals and no trailing zeros (12.50 shows as 12.5).
 */
public final class MoneyFormat {

    private MoneyFormat() {
    }

    public static String format(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }
}
