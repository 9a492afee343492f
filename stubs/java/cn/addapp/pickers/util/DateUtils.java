// Stand-in for AndroidPicker (cn.addapp.pickers), not served here.
package cn.addapp.pickers.util;

import java.util.Calendar;

public class DateUtils {
    /** 5 -> "05", 12 -> "12". */
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /** Days in the month (1-12) of that year. */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** "05" -> 5; text that is not a number gives 0. */
    public static int trimZero(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
