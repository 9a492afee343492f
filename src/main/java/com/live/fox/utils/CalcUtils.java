package com.live.fox.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money, avoiding binary rounding (0.1 * 3 gives 0.3).
 */
public final class CalcUtils {

    private CalcUtils() {
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** Amount converted with a rate: amount * rate. */
    public static double convert(double amount, double rate) {
        return multiply(amount, rate);
    }

    /** Possible win of a bet: stake * odds. */
    public static double calculateWin(double stake, double odds) {
        return multiply(stake, odds);
    }
}
