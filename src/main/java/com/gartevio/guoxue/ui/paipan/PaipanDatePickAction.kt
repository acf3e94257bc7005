/*
 * Opens the date picker seeded with the current value of dateState and passes it a setter built
 * around that same state. Kind 0 selects StateSetterCallback; any other kind selects
 * StateSetterLambda.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.shop.StateSetterCallback
import com.gartevio.guoxue.shop.StateSetterLambda
import java.util.Calendar

/** 「选择日期」：弹出日历，选定后写回日期状态；[kind] 决定写回方式。 */
private class PaipanDatePickAction(private val kind: Int, private val dateState: MutableState<Calendar>, private val context: Context) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Only kind 0 takes this branch; every other value falls to else, negative values
            // included.
            0 -> showDatePicker(context, dateState.value, StateSetterCallback(10, dateState))
            else -> showDatePicker(context, dateState.value, StateSetterLambda(7, dateState))
        }
    }
}
