/*
 * Writes the date picked in a DatePickerDialog into the given TextView as day-month-year.
 */
package com.live.fox.ui.mine.activity.s2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final TextView textView;

    public DateSetListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at 0, hence the +1. No part is zero-padded, so day 5 of month
        // index 2 becomes "5-3-" followed by the year.
        String dateStr = day + "-" + (month + 1) + "-" + year;
        textView.setText(dateStr);
    }
}
