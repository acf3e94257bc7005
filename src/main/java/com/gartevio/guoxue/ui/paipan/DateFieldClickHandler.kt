/*
 * Click handler that opens a date picker seeded from the calendar held in a shared state. It
 * chooses either the system DatePickerDialog or the screen's own picker, based on a mode fixed at
 * construction. The two public constructors differ only in parameter order: passing context first
 * selects mode 0, and passing state first selects mode 1.
 */
package com.gartevio.guoxue.ui.paipan

import android.app.DatePickerDialog
import com.gartevio.guoxue.ui.auth.StateSetter
import java.util.Calendar

/**
 * 日期选择点击处理：mode==0 弹出系统 DatePickerDialog；mode==1 调用自定义日期选择器。
 */
internal class DateFieldClickHandler private constructor(
    private val mode: Int,
    private val dateState: androidx.compose.runtime.MutableState<java.util.Calendar>,
    private val context: android.content.Context,
) : () -> Unit {
    constructor(
        context: android.content.Context,
        dateState: androidx.compose.runtime.MutableState<java.util.Calendar>,
    ) : this(0, dateState, context)

    constructor(
        dateState: androidx.compose.runtime.MutableState<java.util.Calendar>,
        context: android.content.Context,
    ) : this(1, dateState, context)

    override fun invoke() {
        val cur = dateState.value
        if (mode == 0) {
            val listener = DateSelectListener(context, cur, dateState)
            // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog expects.
            DatePickerDialog(context, listener,
                cur.get(Calendar.YEAR),
                cur.get(Calendar.MONTH),
                cur.get(Calendar.DAY_OF_MONTH),
            ).show()
        } else {
            PaipanScreen.showDatePicker(context, cur, StateSetter(7, dateState))
        }
    }
}
