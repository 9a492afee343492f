/*
 * Shows a date picker made of three linked wheels for year, month and day, limited to a start and
 * end date that default to thirty days before the current date through the date DateUtils reports.
 * The constructor reads the text colors, inflates the layout, sets the range and builds the
 * wheels. The years, months and days lists hold the wheel items as strings, and picking a wheel
 * rebuilds the lists below it from the range fields. The selected positions live in three index
 * fields, which the getters pull back into range and the listeners report outward. setStartDate
 * has to be called before setEndDate, because only setEndDate rebuilds the year list.
 */
package com.live.fox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.addapp.pickers.widget.WheelView;

import com.live.fox.R;
import com.live.fox.utils.DateUtils;

import cn.addapp.pickers.util.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class MyDatePickerView extends LinearLayout {

    /**
     * Built lazily by getC and stays null until getC is first called.
     */
    Calendar calendar;
    WheelView yearWheel, monthWheel, dayWheel;//年，月，日
    private OnWheelListener wheelListener;
    private OnWheelDateListener dateListener;

    /**
     * When this is 0, initCalendar leaves the calendar at the current time; any other value sets
     * the calendar to it.
     */
    private long timeMillis = 0;

    protected int selectedTextColor;//字体选中颜色
    protected int unselectedTextColor;//字体未选中颜色

    /**
     * The wheel items, cleared and refilled in place by loadYears, loadMonths and loadDays; the
     * selected index fields point into these lists.
     */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();

    /**
     * These are positions within years, months and days. A getter pulls its index back to the last
     * item when the list has shrunk below it.
     */
    private int selectedYearIndex = 0;
    private int selectedMonthIndex = 0;
    private int selectedDayIndex = 0;
    private int dateMode = 0;  // 0: year-month-day, 1: year-month, 2: month-day, -1: disabled
    /**
     * initView replaces these defaults before any list is built.
     */
    private int startYear = 2010, startMonth = 1, startDay = 1, endYear = 2099, endMonth = 12, endDay = 31;


    public MyDatePickerView(Context context) {
        this(context, null);
    }

    public MyDatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDatePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Each color falls back to the ARGB default given here when its attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyPickerView);
        if (a != null) {
            a.getDimension(R.styleable.MyPickerView_textSize2, 16);
            unselectedTextColor = a.getColor(R.styleable.MyPickerView_unselectedTextColor, 0xFF888888);
            selectedTextColor = a.getColor(R.styleable.MyPickerView_selectedTextColor, 0xFF000000);
            a.recycle();
        }
        // This runs after the colors are read, because updateWheels applies them to every wheel.
        initView(context);
    }


    /**
     * Finds a number in a list of numeric strings by binary search, so the list must be in
     * ascending numeric order. For example, searching months "01".."12" for 3 compares "03" as 3
     * and returns index 2.
     */
    private int findIndex(ArrayList<String> arrayList, int year) {


        int index = Collections.binarySearch(arrayList, year, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                // Mapping "0" to "00" and then stripping one leading zero makes "0", "03" and the
                // int 3 parse as plain numbers.
                String str1 = o1.toString().equals("0") ? "00" : o1.toString();
                String str2 = o2.toString().equals("0") ? "00" : o2.toString();
                if (str1.startsWith("0")) str1 = str1.substring(1);
                if (str2.startsWith("0")) str2 = str2.substring(1);
                int result = 0;
                try {
                    result = Integer.parseInt(str1) - Integer.parseInt(str2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });

        // A miss returns 1, not a negative value. setSelectedDate checks the result against the
        // list size before it moves a wheel.
        return index < 0 ? 1 : index;
    }

    /**
     * Fills months for the given year, using startMonth only in the start year and endMonth only
     * in the end year. For a range from 2023-11 to 2024-02, year 2023 gives 11..12, year 2024
     * gives 1..2, and any year between gives 1..12.
     */
    private void loadMonths(int year) {
        // The list is cleared before the range check, so a bad month range leaves months empty
        // when the exception is thrown.
        months.clear();
        if (startMonth < 1 || endMonth < 1 || startMonth > 12 || endMonth > 12) {
            throw new IllegalArgumentException("Month out of range [1-12]");
        }
        if (startYear == endYear) {
            // When the range lies within one year and its months run backwards, the list counts
            // down from startMonth to endMonth.
            if (startMonth > endMonth) {
                for (int i = startMonth; i >= endMonth; i--) {
                    months.add(cn.addapp.pickers.util.DateUtils.fillZero(i));
                }
            } else {
                for (int i = startMonth; i <= endMonth; i++) {
                    months.add(cn.addapp.pickers.util.DateUtils.fillZero(i));
                }
            }
        } else if (year == startYear) {
            for (int i = startMonth; i <= 12; i++) {
                months.add(cn.addapp.pickers.util.DateUtils.fillZero(i));
            }
        } else if (year == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                months.add(cn.addapp.pickers.util.DateUtils.fillZero(i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                months.add(cn.addapp.pickers.util.DateUtils.fillZero(i));
            }
        }
    }

    /**
     * Fills days for a year and month, cutting the first month at startDay and the last month at
     * endDay. For a range from 2024-05-20 to 2024-06-10, May gives 20..31 and June gives 1..10.
     */
    private void loadDays(int year, int month) {
        int calDays = cn.addapp.pickers.util.DateUtils.calculateDaysInMonth(year, month);
        days.clear();
        // Both bounds apply only when the range starts and ends in this same month.
        if (year == startYear && month == startMonth && year == endYear && month == endMonth) {
            for (int i = startDay; i <= endDay; i++) {
                days.add(cn.addapp.pickers.util.DateUtils.fillZero(i));
            }
        } else if (year == startYear && month == startMonth) {
            for (int i = startDay; i <= calDays; i++) {
                days.add(cn.addapp.pickers.util.DateUtils.fillZero(i));
            }
        } else if (year == endYear && month == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                days.add(cn.addapp.pickers.util.DateUtils.fillZero(i));
            }
        } else {
            for (int i = 1; i <= calDays; i++) {
                days.add(cn.addapp.pickers.util.DateUtils.fillZero(i));
            }
        }
    }

    private void initView(Context context) {
        // Passing true attaches the layout to this view, so findViewById searches the inflated
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_data_picker, this, true);
        yearWheel = view.findViewById(R.id.wv_year);
        monthWheel = view.findViewById(R.id.wv_start_month);
        dayWheel = view.findViewById(R.id.wv_start_day);

        Calendar c = Calendar.getInstance();
        // On 2024-03-10, day of year 70 minus 30 gives day 40, which is 2024-02-09.
        c.add(Calendar.DAY_OF_YEAR, -30);//向前多少天
        startYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get months 1..12.
        startMonth = c.get(Calendar.MONTH) + 1;
        startDay = c.get(Calendar.DATE);
        endYear = DateUtils.getYear();
        endMonth = DateUtils.getMonth();
        endDay = DateUtils.getDayOfMonth();

        // Start is set first, because setEndDate calls loadYears, which reads both bounds;
        // dateMode is still 0 here, so neither setter throws.
        setStartDate(startYear, startMonth, startDay);
        setEndDate(endYear, endMonth, endDay);
        updateWheels();
    }

    private void initCalendar() {
        calendar = Calendar.getInstance(Locale.CHINA);
        if (timeMillis != 0) {
            calendar.setTimeInMillis(timeMillis);
        }
    }

    /**
     * Years count up from startYear, or count down when startYear is after endYear.
     */
    private void loadYears() {
        years.clear();

        if (startYear == endYear) {
            years.add(String.valueOf(startYear));
        } else if (startYear < endYear) {
            for (int i = startYear; i <= endYear; i++) {
                years.add(String.valueOf(i));
            }
        } else {
            for (int i = startYear; i >= endYear; i--) {
                years.add(String.valueOf(i));
            }
        }
    }


    /**
     * Callers check dateListener for null before calling this, since it is dereferenced directly.
     */
    private void notifyDateChanged() {
        String year = getSelectedYear();
        String month = getSelectedMonth();
        String day = getSelectedDay();
        dateListener.onDateChanged(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
    }

    /**
     * Loads any empty list that the mode needs, then sets up each wheel the mode shows with its
     * colors, adapter, position and pick listener.
     */
    public void updateWheels() {
        // Only empty lists are loaded, so calling this again after changing the range keeps the
        // existing month and day lists.
        if ((dateMode == 0 || dateMode == 1) && years.size() == 0) {
            LogUtils.verbose(this, "init years before make view");
            loadYears();
        }

        if (dateMode != -1 && months.size() == 0) {
            loadMonths(cn.addapp.pickers.util.DateUtils.trimZero(getSelectedYear()));
        }

        if ((dateMode == 0 || dateMode == 2) && days.size() == 0) {
            LogUtils.verbose(this, "init days before make view");
            // Mode 2 has no year wheel, so the day count uses the year from the current calendar.
            int calDateYear = dateMode == 0 ? cn.addapp.pickers.util.DateUtils
                    .trimZero(getSelectedYear()) : Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
            loadDays(calDateYear, cn.addapp.pickers.util.DateUtils
                    .trimZero(getSelectedMonth()));
        }


        if (dateMode == 0 || dateMode == 1) {
            yearWheel.setCanLoop(false);
            yearWheel.setTextSize(16);
            yearWheel.setSelectedTextColor(selectedTextColor);
            yearWheel.setUnSelectedTextColor(unselectedTextColor);
            yearWheel.setAdapter(new cn.addapp.pickers.adapter.ArrayWheelAdapter<>(years));
            yearWheel.setCurrentItem(selectedYearIndex);
            // Picking a year reloads months and then days for that year, keeps the month position
            // where possible, and notifies both listeners.
            yearWheel.setOnItemPickListener(new cn.addapp.pickers.listeners.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {

                    // Moving forward to the year DateUtils reports resets month and day to the
                    // first item. With a range from 2023-12-05 to 2024-01-04, 2023 offers month
                    // "12" with days 5..31, and picking 2024 lands on January 1.
                    if (selectedYearIndex < index && cn.addapp.pickers.util.DateUtils.trimZero(item) == DateUtils.getYear()) {
                        selectedMonthIndex = 0;
                        selectedDayIndex = 0;
                    }

                    selectedYearIndex = index;
                    if (wheelListener != null) {
                        wheelListener.onYearChanged(selectedYearIndex, item);
                    }
                    int calDateYear = cn.addapp.pickers.util.DateUtils.trimZero(item);
                    LogUtils.verbose(this, "change months after year wheeled");
                    loadMonths(calDateYear);
                    // The new year may have fewer months, so the month index is clamped to the
                    // last one before the days are loaded from it.
                    if (selectedMonthIndex >= months.size()) {
                        selectedMonthIndex = months.size() - 1;
                    }
                    monthWheel.setAdapter(new cn.addapp.pickers.adapter.ArrayWheelAdapter<>(months));
                    monthWheel.setCurrentItem(selectedMonthIndex);
                    loadDays(calDateYear, cn.addapp.pickers.util.DateUtils.trimZero(months.get(selectedMonthIndex)));
                    dayWheel.setAdapter(new cn.addapp.pickers.adapter.ArrayWheelAdapter<>(days));
                    // The day index is kept as it is; getSelectedDay clamps it on the next read.
                    dayWheel.setCurrentItem(selectedDayIndex);
                    if (dateListener != null) {
                        notifyDateChanged();
                    }
                }
            });
        }

        if (dateMode != -1) {
            monthWheel.setCanLoop(false);
            monthWheel.setTextSize(16);
            monthWheel.setSelectedTextColor(selectedTextColor);
            monthWheel.setUnSelectedTextColor(unselectedTextColor);
            monthWheel.setAdapter(new cn.addapp.pickers.adapter.ArrayWheelAdapter<>(months));
            monthWheel.setCurrentItem(selectedMonthIndex);
            // Picking a month reloads the days when the mode shows them. In mode 1 only
            // wheelListener hears of the change.
            monthWheel.setOnItemPickListener(new cn.addapp.pickers.listeners.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    selectedMonthIndex = index;

                    Log.e("monthView", "=======selectedYear=======>" + selectedMonthIndex);

                    if (wheelListener != null) {
                        wheelListener.onMonthChanged(selectedMonthIndex, item);
                    }
                    if (dateMode == 0 || dateMode == 2) {
                        LogUtils.verbose(this, "change days after month wheeled");
                        // The day goes back to the first item, because the new month may begin at
                        // startDay or end earlier.
                        selectedDayIndex = 0;
                        String year = getSelectedYear();
                        int calDateYear = dateMode == 0 ? cn.addapp.pickers.util.DateUtils.trimZero(year) :
                                Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
                        loadDays(calDateYear, cn.addapp.pickers.util.DateUtils.trimZero(item));
                        dayWheel.setAdapter(new cn.addapp.pickers.adapter.ArrayWheelAdapter<>(days));
                        dayWheel.setCurrentItem(selectedDayIndex);
                        if (dateListener != null) {
                            notifyDateChanged();
                        }
                    }
                }
            });
        }

        if (dateMode == 0 || dateMode == 2) {
            dayWheel.setCanLoop(false);
            dayWheel.setTextSize(16);
            dayWheel.setSelectedTextColor(selectedTextColor);
            dayWheel.setUnSelectedTextColor(unselectedTextColor);
            dayWheel.setAdapter(new cn.addapp.pickers.adapter.ArrayWheelAdapter<>(days));
            dayWheel.setCurrentItem(selectedDayIndex);
            // Picking a day changes no other list, so it only records the index and notifies the
            // listeners.
            dayWheel.setOnItemPickListener(new cn.addapp.pickers.listeners.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    selectedDayIndex = index;
                    if (wheelListener != null) {
                        wheelListener.onDayChanged(index, item);
                    }
                    if (dateListener != null) {
                        notifyDateChanged();
                    }
                }
            });
        }
    }

    /**
     * Stores the end bound and rebuilds the year list. Months and days are rebuilt later by
     * setSelectedDate or the wheel listeners.
     */
    public void setEndDate(int year, int month, int day) {
        if (dateMode == -1) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        endYear = year;
        endMonth = month;
        endDay = day;

        loadYears();
    }

    /**
     * Stores the start bound only, so it has to be followed by setEndDate before the year list
     * reflects it.
     */
    public void setStartDate(int year, int month, int day) {
        if (dateMode == -1) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    /**
     * Works only in mode 0. It rebuilds months and days for the given date, then moves each wheel
     * to that date's position.
     */
    public void setSelectedDate(int year, int month, int day) {
        if (dateMode != 0) {
            throw new IllegalArgumentException("Date mode invalid");
        }
        LogUtils.verbose(this, "change months and days while set selected");

        loadMonths(year);
        loadDays(year, month);
        // A value that is not in its list gives index 1. With a one-year list, that index fails
        // the size check below, so the wheel stays where it is.
        selectedYearIndex = findIndex(years, year);
        selectedMonthIndex = findIndex(months, month);

        selectedDayIndex = findIndex(days, day);
        if (years.size() > selectedYearIndex) {
            yearWheel.setCurrentItem(selectedYearIndex);
        }
        if (months.size() > selectedMonthIndex) {
            monthWheel.setCurrentItem(selectedMonthIndex);
        }
        if (days.size() > selectedDayIndex) {
            dayWheel.setCurrentItem(selectedDayIndex);
        }
    }


    /**
     * Returns the lazily created calendar, using Locale.CHINA and timeMillis when that is set.
     */
    public Calendar getC() {
        if (calendar == null) {
            initCalendar();
        }
        return calendar;
    }

    public String getSelectedDay() {
        if (dateMode == 0 || dateMode == 2) {
            // If the list is empty the index becomes -1, and get throws IndexOutOfBoundsException.
            if (days.size() <= selectedDayIndex) {
                selectedDayIndex = days.size() - 1;
            }
            return days.get(selectedDayIndex);
        } else {
            return "";
        }
    }

    public String getSelectedMonth() {
        if (dateMode != -1) {
            if (months.size() <= selectedMonthIndex) {
                selectedMonthIndex = months.size() - 1;
            }
            return months.get(selectedMonthIndex);
        } else {
            return "";
        }
    }

    public String getSelectedYear() {
        if (dateMode == 0 || dateMode == 1) {
            if (years.size() <= selectedYearIndex) {
                selectedYearIndex = years.size() - 1;
            }
            return years.get(selectedYearIndex);
        } else {
            return "";
        }
    }

    /**
     * Receives the selected strings parsed to ints, after the lists below the changed wheel have
     * been rebuilt.
     */
    public interface OnWheelDateListener {
        void onDateChanged(int year, int month, int day);
    }

    protected interface OnDateTimePickListener {
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
    }

    public void setOnWheelDateListener(OnWheelDateListener listener) {
        dateListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    /**
     * onYearChanged and onMonthChanged fire before the lists below that wheel are reloaded, so the
     * getters still read the old months or days there.
     */
    public interface OnWheelListener {
        void onYearChanged(int index, String item);

        void onMonthChanged(int index, String item);

        void onDayChanged(int index, String item);
    }
}
