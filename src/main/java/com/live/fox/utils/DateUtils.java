/*
 * Static helpers that turn epoch milliseconds into day-first text such as "dd-MM-yyyy" and parse
 * such text back. They also turn second or millisecond counts into clock-like or compact digit
 * strings and read current calendar fields. Most formatters build a new SimpleDateFormat per call,
 * while formatWithTimeFormat, formatDateKey and isSameDay share the two static instances.
 * formatTimeDiff chains parseToMillis into formatMillisCompact, and formatMinutesSeconds relies on
 * padZero, which relies on countDigits. getDayOfMonth and getMonth read the calendar in a fixed
 * GMT+8 zone, while getYear and the formatters use the device default zone.
 */
package com.live.fox.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间日期获格式化
 */
public final class DateUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Returns -1 when the text does not match the format, and callers get no other signal of
     * failure.
     */
    public static long parseToMillis(String dateTime, DateFormat format) {
        try {
            return format.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Splits a second count into hours, minutes and seconds, padding each value below 10 with one
     * zero. Hours are not capped, so 3725 gives "01:02:05", 59 gives "00:00:59" and 360000 gives
     * "100:00:00".
     */
    public static String formatDuration(int mTime) {
        int seconds = 0;
        int minutes = 0;
        int hours = 0;
        String finalTime;
        // Seconds left after the whole hours, read only in the branch for an hour or more.
        int exhour = mTime % (60 * 60);
        if (mTime >= 60 * 60) {
            hours = mTime / (60 * 60);
            if (exhour != 0) {
                if (exhour >= 60) {
                    minutes = exhour / 60;
                    exhour = exhour % 60;
                    if (exhour != 0) {
                        seconds = exhour;
                    }
                } else {
                    seconds = exhour;
                }
            }
        } else if (mTime <= 60 * 60) {
            // Below one hour, hours stays 0. Exactly 3600 takes the first branch instead and gives
            // "01:00:00".
            minutes = mTime / 60;
            if (mTime % 60 != 0) {
                seconds = mTime % 60;
            }
        }
        finalTime = (hours < 10 ? "0" + hours : hours) + ":"
                + (minutes < 10 ? "0" + minutes : minutes) + ":"
                + (seconds < 10 ? "0" + seconds : seconds);
        return finalTime;
    }

    /**
     * Shared by formatWithTimeFormat, with the time before the date.
     */
    @SuppressLint("SimpleDateFormat")
    private final static DateFormat fullDateTimeFormat = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");

    /**
     * Shared by formatDateKey, whose output isSameDay compares as a day key.
     */
    @SuppressLint("SimpleDateFormat")
    private final static DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    // 生肖及星座名称表
    static {
        String[] vietnameseZodiac = {"T\u00ed", "S\u1eedu", "D\u1ea7n", "M\u00e3o", "Th\u00ecn", "T\u1ecb", "Ng\u1ecd", "M\u00f9i",
                "Th\u00e2n", "D\u1eadu", "Tu\u1ea5t", "H\u1ee3i"};
        String[] chineseZodiac = {"\u9f20", "\u725b", "\u864e", "\u5154", "\u9f99", "\u86c7", "\u9a6c", "\u7f8a", "\u7334",
                "\u9e21", "\u72d7", "\u732a"};
        String[] constellations = {"\u6c34\u74f6\u5ea7", "\u53cc\u9c7c\u5ea7", "\u767d\u7f8a\u5ea7", "\u91d1\u725b\u5ea7",
                "\u53cc\u5b50\u5ea7", "\u5de8\u87f9\u5ea7", "\u72ee\u5b50\u5ea7", "\u5904\u5973\u5ea7",
                "\u5929\u79e4\u5ea7", "\u5929\u874e\u5ea7", "\u5c04\u624b\u5ea7", "\u9b54\u7faf\u5ea7"};
    }

    /**
     * Minute precision with the time before the date, through a new format on each call.
     */
    public static String formatDateTime(long dteTme) {
        return formatDateByPattern(new Date(dteTme), "HH:mm dd-MM-yyyy");
    }

    // 把毫秒转成紧凑格式：依次拼接天、小时、分钟、秒、毫秒的数值
    private static String formatMillisCompact(long mills, int formatFlag) {
        // formatFlag picks how many units, from days downward, are considered and is clipped to 5
        // (down to milliseconds); any remainder in smaller units is dropped.
        formatFlag = Math.min(formatFlag, 5);
        // Negative input or a non-positive flag gives null, not an empty string.
        if (mills < 0 || formatFlag <= 0) {
            return null;
        }
        if (mills == 0) {
            return "0";
        }
        StringBuilder stringBuilder = new StringBuilder();
        long[] coefficients = new long[]{24 * 60 * 60 * 1000,
                60 * 60 * 1000,
                60 * 1000,
                1000,
                1
        };
        // Each unit that fits is appended as a bare number with no separator and then subtracted,
        // and units worth zero are skipped. So 90061001 (1 day, 1 h, 1 min, 1 s, 1 ms) with flag 5
        // gives "11111", 3661000 with flag 5 gives "111", and 500 with flag 3 gives an empty
        // string.
        for (int i = 0; i < formatFlag; i++) {
            if (mills >= coefficients[i]) {
                long result = mills / coefficients[i];
                mills -= coefficients[i] * result;
                stringBuilder.append(result);
            }
        }
        return stringBuilder.toString();
    }

    public static String formatWithFormat(long timeMills, DateFormat dateFormat) {
        return dateFormat.format(new Date(timeMills));
    }

    /**
     * Parses both strings with the same format and formats the absolute gap, so swapping the
     * arguments does not change the result.
     */
    public static String formatTimeDiff(String txstr, String txend, DateFormat dateFormat, int formatFlag) {
        long txstart = parseToMillis(txstr, dateFormat);
        long txfinal = parseToMillis(txend, dateFormat);
        long mills = txstart - txfinal;
        return formatMillisCompact(Math.abs(mills), formatFlag);
    }

    public static String nowFormatted(DateFormat dateFormat) {
        return formatWithFormat(System.currentTimeMillis(), dateFormat);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateByPattern(Date date, String pattern) {
        DateFormat dtFormat = new SimpleDateFormat(pattern);
        return formatDateWith(date, dtFormat);
    }

    public static String formatDateWith(Date date, DateFormat dtFormat) {
        String dtml = dtFormat.format(date);
        return dtml;
    }

    //获取当前天
    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Reads the day in a fixed GMT+8 zone, so near midnight it can differ from the device's
        // local day.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
        calendar.setTimeZone(timeZone);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Counts decimal digits by dividing by 10 until the value reaches zero. 0 counts as one digit
     * and the sign is ignored, so 123 gives 3 and -45 gives 2.
     */
    public static int countDigits(long number) {
        int count = 1;
        for (; (number /= 10) != 0; ) {
            count++;
        }
        return count;
    }

    //获取当前月份
    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
        calendar.setTimeZone(timeZone);
        // Calendar.MONTH is zero-based, so 1 is added to return 1 through 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Pads one-digit values with a leading zero, so 7 gives "07" and 12 stays "12".
     */
    public static String padZero(long number) {
        int digits = countDigits(number);
        if (digits <= 1) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    //获取当前年
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        // Uses the device default zone, unlike getDayOfMonth and getMonth.
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     * Compares the dd-MM-yyyy strings of the timestamp and of the current time in the default
     * zone, so any two instants on the same local calendar day match.
     */
    public static boolean isSameDay(long timestamp1) {
        String time1 = formatDateKey(timestamp1);
        String time2 = formatDateKey(System.currentTimeMillis());
        return TextUtils.equals(time1, time2);
    }

    public static String formatDayMonthTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM HH:mm");
        // DateFormat.format(Object) accepts the boxed long as epoch milliseconds.
        return sdf.format(time);
    }

    public static String formatDayMonthYearTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        return sdf.format(time);
    }


    public static String formatFullDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
        return sdf.format(time);
    }

    public static String formatDateOnly(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(time);
    }

    public static String formatDayMonth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM");
        return sdf.format(time);
    }

    public static String formatWithTimeFormat(long dtMillis) {
        return formatWithFormat(dtMillis, fullDateTimeFormat);
    }

    public static String formatDateKey(long timestamp) {
        return formatWithFormat(timestamp, dateFormat);
    }

    public static String formatMinutesSeconds(long seconds) {
        // Whole hours are dropped before splitting, so 3725 seconds gives "02:05"; each part is
        // padded through padZero.
        long totalSeconds = seconds % 3600; // 获取当前小时内的秒数
        long minutesPart = totalSeconds / 60;
        long secondsPart = totalSeconds % 60;

        return padZero(minutesPart) + ":" + padZero(secondsPart);
    }
}
