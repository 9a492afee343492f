/*
 * Passes each date picked on the wheel date picker to FilterDialog as its end date, keeping the
 * year, month and day order.
 */
package com.live.fox.dialog;

import com.live.fox.view.MyDatePickerView;

public final class DatePickerForwarder implements MyDatePickerView.OnWheelDateListener {

    private final FilterDialog target;

    public DatePickerForwarder(FilterDialog target){
        this.target = target;
    }

    @Override
    public final void onDateChanged(int year, int month, int day){
        target.setEndDate(year, month, day);
    }
}
