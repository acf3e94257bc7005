/*
 * Chains a time picker after a date picker. Once a date is chosen, it opens a TimePickerDialog
 * whose DateTimeSetListener receives the picked date together with the shared calendar and
 * dateTimeState.
 */
package com.gartevio.guoxue.ui.paipan;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSelectListener implements DatePickerDialog.OnDateSetListener {
    public final Context context;
    public final Calendar calendar;
    public final androidx.compose.runtime.MutableState dateTimeState;

    public DateSelectListener(Context context, Calendar calendar, androidx.compose.runtime.MutableState dateTimeState) {
        this.context = context;
        this.calendar = calendar;
        this.dateTimeState = dateTimeState;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The calendar's hour of day and minute (Calendar fields 11 and 12) seed the picker, and
        // true requests the 24-hour view. month is zero-based, as DatePicker reports it.
        new TimePickerDialog(this.context, new DateTimeSetListener(this.calendar, year, month, day, this.dateTimeState), this.calendar.get(11), this.calendar.get(12), true).show();
    }
}
