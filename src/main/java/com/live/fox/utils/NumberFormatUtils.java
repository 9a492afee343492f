/*
 * Turns numbers into display text: trimmed decimals, comma-grouped amounts, amounts cut to two
 * decimals for input fields, and short forms with k (thousands) and e (units of 100000000). It
 * also has regex checks for input. The double overload of abbreviateNumber makes plain decimal
 * text and hands it to the String version, which does the work with BigDecimal.
 */
package com.live.fox.utils;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 数值和数字格式化的工具类
 */
public final class NumberFormatUtils {



    /**
     * 去除数字的尾数多余的的 “0” 和 “.”
     */
    public static String trimTrailingZeros(double value) {
        // toPlainString keeps exponent notation out: 1.0E7 becomes "10000000".
        String result = new BigDecimal(String.valueOf(value)).toPlainString();
        // Zeros are stripped only when there is a point, so "100" keeps them, while "12.0" loses
        // both the zero and the point.
        if (result.indexOf(".") > 0) {
            result = result.replaceAll("0+?$", "");
            result = result.replaceAll("[.]$", "");
        }
        return result;
    }

    /**
     * 格式化数字，加逗号
     * @param number
     * @return number
     */
    public static String formatWithCommas(long number) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        String temp = decimalFormat.format(number);
        // Grouping follows the default locale; where it is '.', "1.234.567" becomes "1,234,567",
        // and other separators pass unchanged.
        if (temp.contains(".")) {
            return temp.replace(".", ",");
        } else {
            return temp;
        }
    }


    /** Same grouping for an amount with decimals, at most two: 1234.5 gives "1,234.5". */
    public static String formatWithCommas(double number) {
        // Locale.ENGLISH fixes ',' and '.'; DecimalFormat rounds half-even, so 2.125 gives "2.12".
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(number);
    }

    /** Amount text for an input field: no grouping, at most two decimals (cut): 12.345 gives "12.34". */
    public static String formatAmount(double value) {
        // toPlainString keeps 100.0 as "100" after stripTrailingZeros, instead of "1E+2".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /**
     * 将数字缩写为带单位（k/e）的字符串
     * @param str
     * @return
     */
    public static String abbreviateNumber(double value) {
        // 1500.0 becomes "1500", not "1500.0", before the String version parses it.
        return abbreviateNumber(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
    }

    public static String abbreviateNumber(String str) {

        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        try {
            StringBuffer resultSize = new StringBuffer();
            if (!StringUtils.isDecimal(str)) return "0";
            BigDecimal over_k = new BigDecimal("1000");//1k
            BigDecimal over_w = new BigDecimal("10000");//10k
            BigDecimal over_e = new BigDecimal("100000000");//1e
            BigDecimal fileSize = new BigDecimal(str);
            Log.e("-------------",fileSize.compareTo(new BigDecimal("1000"))+"----====" + fileSize.compareTo(over_w) +"-----------====" + fileSize.compareTo(over_e) );
            String sizePrefix = "";
            String attenuation = "";
            // Values under 1000, negatives included, come back as BigDecimal text; 1000 up to
            // below 100000000 are divided by 1000 in the second or third branch, 100000000 and up
            // by 100000000, so 25000 gives "25k".
            if(fileSize.compareTo(new BigDecimal("1000"))==-1){
                resultSize.append(fileSize.toString());
            }else if(fileSize.compareTo(over_k) == 0 || fileSize.compareTo(over_w) == -1){

                attenuation = fileSize.divide(over_k).toString();

                sizePrefix = "k";

            }else if(fileSize.compareTo(over_k) == 1 && fileSize.compareTo(over_e) == -1){

                attenuation = fileSize.divide(over_k).toString();
                sizePrefix = "k";
            }else if((fileSize.compareTo(over_e) == 0) || fileSize.compareTo(over_e) == 1){
                attenuation = fileSize.divide(over_e).toString();
                sizePrefix = "e";
            }
            if (!"".equals(attenuation)) {
                int i = attenuation.indexOf(".");
                if (i == -1) {
                    resultSize.append(attenuation).append(sizePrefix);
                } else {
                    // Keeps one decimal, truncated, and drops it when it is 0: 12.345 gives
                    // "12.3k", 1.05 gives "1k", 150000000 gives "1.5e".
                    i = i + 2;
                    String result = attenuation.substring(i - 1, i);
                    if (!result.equals("0")) {
                        result = attenuation.substring(0, i);
                        resultSize.append(result).append(sizePrefix);
                    } else {

                        result = attenuation.substring(0, i - 2);

                        resultSize.append(result).append(sizePrefix);
                    }
                }
            }
            if(resultSize.length() == 0){
                return "0";
            }else{
                return resultSize.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception; the input text is returned as it came.
        return str;

    }

    /**
     * Pattern.matches needs the whole input to match; null or empty input gives false.
     */
    public static boolean matchesPattern(String pattern, CharSequence input) {
        if (input != null && input.length() > 0) {
            return Pattern.matches(pattern, input);
        }
        return false;
    }

    public static boolean isAlphanumeric(CharSequence input) {
        // Only ASCII letters and digits pass.
        return matchesPattern("[0-9A-Za-z]+", input);
    }



    /**
     * Money text with thousands separators and at most two decimals: 1234.5 gives "1,234.5".
     */
    public static String format(double value) {
        // Separators follow the default locale, unlike formatWithCommas(double), which fixes them
        // to English.
        return new DecimalFormat("#,##0.##").format(value);
    }
}
