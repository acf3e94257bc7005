/*
 * Opens a TimePickerDialog once a date is picked, handing onSelected, the calendar and the picked
 * year, month and day to a CalendarTimeCallback.
 */
package com.gartevio.guoxue.ui.paipan;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateTimeSelectListener implements DatePickerDialog.OnDateSetListener {
    public final Context context;
    public final Calendar calendar;
    public final kotlin.jvm.functions.Function1 onSelected;

    public DateTimeSelectListener(Context context, Calendar calendar, kotlin.jvm.functions.Function1 onSelected) {
        this.context = context;
        this.calendar = calendar;
        this.onSelected = onSelected;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker starts at the calendar's current hour and minute in 24-hour form. onSelected
        // is not called here; it is only passed to the time callback.
        new TimePickerDialog(this.context, new CalendarTimeCallback(this.onSelected, this.calendar, year, month, day), this.calendar.get(11), this.calendar.get(12), true).show();
    }
}
