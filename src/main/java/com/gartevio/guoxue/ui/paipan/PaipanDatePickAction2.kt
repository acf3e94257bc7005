/*
 * Holds two no-argument actions built around a shared Calendar state and a Context. One opens the
 * date picker and writes the picked date back, and the other forwards both values to hint.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.shop.StateSetterLambda2
import com.gartevio.guoxue.ui.ucenter.hint
import java.util.Calendar

/** 选择日期：弹出日历，选定后写回 [dateState]。 */
private class PaipanDatePickAction2(private val dateState: MutableState<Calendar>, private val context: Context) : () -> Unit {
    override fun invoke() {
        // The value dateState.value is read on each invocation, so the picker always opens on the
        // latest stored date rather than on the date held at construction.
        showDatePicker(context, dateState.value, StateSetterLambda2(13, dateState))
    }
}

/** 以当前日期状态与上下文调用 [hint]。 */
private class PaipanHintAction(private val context: Context, private val dateState: MutableState<Calendar>) : () -> Unit {
    override fun invoke() {
        // This passes the state object itself rather than its value, so hint sees the state as it
        // is when it runs.
        hint(dateState, context)
    }
}
