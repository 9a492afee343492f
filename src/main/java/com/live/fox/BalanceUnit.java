package com.live.fox;

import com.live.fox.cache.AppConfig;

/**
 * Currency of the wallet screens: unit, symbol, coin exchange rates, withdraw minimum and the
 * user-agreement link, read from the server configuration with neutral defaults.
 */
public class BalanceUnit {

    /** Currency name shown after amounts, e.g. "VND". */
    public static String getCurrencyUnit() {
        return AppConfig.getServerValue("currencyUnit", "VND");
    }

    /** Short sign appended to amounts. */
    public static String getCurrencySymbol() {
        return AppConfig.getServerValue("currencySymbol", "₫");
    }

    /** Unit label of recharge amounts. */
    public static String getUnit() {
        return AppConfig.getServerValue("unit", getCurrencyUnit());
    }

    /** Currency per gold coin, as a whole number in text. */
    public static String getExchangeRatio() {
        return AppConfig.getServerValue("exchangeRatio", "1");
    }

    /** Currency per anchor coin, as a whole number in text. */
    public static String getExchangeRate() {
        return AppConfig.getServerValue("exchangeRate", "1");
    }

    /** Gold-coin rate of the game wallet, as a number in text. */
    public static String getRate() {
        return AppConfig.getServerValue("rate", getExchangeRatio());
    }

    /** Smallest anchor withdraw, as text. */
    public static String getMinWithdraw() {
        return AppConfig.getServerValue("minWithdraw", "0");
    }

    public static String getAgreementUrl() {
        return AppConfig.getServerValue("agreementUrl", "");
    }

    /** Whether the server switched the currency features on ("1"/"true"). */
    public static boolean isEnabled() {
        String value = AppConfig.getServerValue("currencyEnabled", "0");
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
