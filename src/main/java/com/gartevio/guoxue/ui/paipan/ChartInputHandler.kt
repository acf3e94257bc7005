/*
 * Acts as the value callback for one chart input field: the key fixed at construction picks which
 * state gets the string, and every write ends by clearing resetState. Every branch except "pan"
 * parses with toInt, so a non-numeric string throws before resetState is cleared. Unknown keys
 * write to fallback.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * 各输入项的取值回调:按 key 把字符串写回对应的 state;"zuo" 另外算出度数文字,并把分清成 "0"。
 * 写完把 resetState 置空。
 */
internal class ChartInputHandler(
    private val key: String,
    private val year: MutableIntState,
    private val month: MutableIntState,
    private val day: MutableIntState,
    private val hour: MutableIntState,
    private val minute: MutableIntState,
    private val jian: MutableIntState,
    private val zuo: MutableIntState,
    private val zuoDegreeText: MutableState<String>,
    private val zuoMinuteText: MutableState<String>,
    private val gender: MutableIntState,
    private val panText: MutableState<String>,
    private val liuYear: MutableIntState,
    private val fallback: MutableIntState,
    private val resetState: MutableState<Any?>,
) : (String) -> Unit {

    override fun invoke(v: String) {
        when (key) {
            "day" -> day.intValue = v.toInt()
            "hour" -> hour.intValue = v.toInt()
            "month" -> month.intValue = v.toInt()
            "jian" -> jian.intValue = v.toInt()
            "liuyear" -> liuYear.intValue = v.toInt()
            "men" -> gender.intValue = v.toInt()
            "minute" -> minute.intValue = v.toInt()
            "pan" -> panText.value = v
            "year" -> year.intValue = v.toInt()
            "zuo" -> {
                zuo.intValue = v.toInt()
                // Each zuo step is 15 degrees, offset by 345 and wrapped by 360 for non-negative
                // zuo: zuo 1 gives 0, zuo 2 gives 15, zuo 0 gives 345.
                zuoDegreeText.value = ((zuo.intValue * 15 + 345) % 360).toString()
                zuoMinuteText.value = "0"
            }

            else -> fallback.intValue = v.toInt()
        }
        resetState.value = null
    }
}
