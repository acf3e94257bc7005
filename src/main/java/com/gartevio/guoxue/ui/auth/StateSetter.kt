/*
 * Writes an untyped value into a shared MutableState<Any?>, and kind picks the cast or conversion.
 * A value of the wrong type for its kind makes the cast throw ClassCastException.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.ui.ucenter.CourseSource
import com.gartevio.guoxue.ui.ucenter.MistakeCategory
import com.gartevio.guoxue.ui.order.OrderItem
import f0.E_2
import java.util.Calendar

// StateSetter(kind, state)：按 kind 转换参数类型后写入状态
class StateSetter(val kind: Int, val state: MutableState<Any?>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = value as OrderItem
            2 -> state.value = value as ProjectTree
            // Kind 3 stores the result of a() rather than the argument itself.
            3 -> state.value = (value as E_2).a()
            4 -> state.value = value as BaziBirthValue
            // Kind 5 keeps at most the first 20 characters, the same as InputLengthFilter's
            // default mode.
            5 -> state.value = (value as String).take(20)
            6 -> {
                // An Int of 1 maps to "monthFirst" and any other Int to "luckFirst"; the chosen
                // string is also saved through BaziPrefs.
                state.value = if (value as Int == 1) "monthFirst" else "luckFirst"
                BaziPrefs.putString(BaziPrefs.getDisplayString("flowOrder"), state.value as String)
            }

            7 -> state.value = value as Calendar
            8 -> state.value = value as Boolean
            9 -> state.value = value as CourseSource
            // Kinds 0 and 10 both store the string unchanged; any kind outside 0–10, including
            // negatives, falls to the MistakeCategory cast.
            10 -> state.value = value as String
            else -> state.value = value as MistakeCategory
        }
    }
}
