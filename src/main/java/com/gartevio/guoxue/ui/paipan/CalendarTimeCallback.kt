/*
 * Time-picker listener that joins a fixed date with the picked time and passes a new Calendar to a
 * callback.
 */
package com.gartevio.guoxue.ui.paipan

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar

class CalendarTimeCallback(
    private val onTimeChange: (Calendar) -> Unit,
    private val baseCalendar: Calendar,
    private val year: Int,
    private val month: Int,
    private val day: Int,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        // Cloning leaves baseCalendar unchanged, and set keeps the seconds and milliseconds from
        // baseCalendar.
        val newCal = baseCalendar.clone() as java.util.Calendar
        newCal.set(year, month, day, hour, minute)
        onTimeChange(newCal)
    }
}
