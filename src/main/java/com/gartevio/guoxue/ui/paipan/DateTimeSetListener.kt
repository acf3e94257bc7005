/*
 * Time-picker listener that writes the captured date, plus the picked hour and minute, into a
 * Compose Calendar state.
 */
package com.gartevio.guoxue.ui.paipan

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import java.util.Calendar

class DateTimeSetListener(
    private val baseCalendar: Calendar,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val dateState: MutableState<Calendar>,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker?, hour: Int, minute: Int) {
        val newCal = (baseCalendar.clone() as Calendar).apply {
            set(year, month,day, hour, minute)
        }
        // Assigning a fresh clone leaves baseCalendar, and any Calendar already held in dateState,
        // unmodified.
        dateState.value=newCal
    }
}
