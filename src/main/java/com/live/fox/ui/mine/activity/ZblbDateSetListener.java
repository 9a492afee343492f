package com.live.fox.ui.mine.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * DatePickerDialog gives a zero-based month, where 0 is January. It is passed on unchanged to
 * ZblbActivity.setPickedDate.
 */
public final class ZblbDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final TextView textView;

    public ZblbDateSetListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        ZblbActivity.setPickedDate(this.textView, datePicker, year, month, dayOfMonth);
    }
}
