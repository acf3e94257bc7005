/*
 * Returns a no-argument lambda that, when called, writes one fixed value into the given state,
 * chosen by mode: null, true, false, 0, an empty string or one of several fixed strings. Mode 9
 * only reads the state as a Boolean. Mode 13 moves a BaziBirthValue's date and time to now, and
 * any unlisted mode writes false. Write branches yield Unit, and mode 9 yields the Boolean.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.ui.paipan.QimenYongshenMode
import java.util.Calendar

/**
 * 按 [mode] 写入或读取单个状态的回调。
 */
inline fun ShopStateReset(mode: Int, state: MutableState<Any?>): () -> Any? = {
    when (mode) {
        0 ->
        {
            state.value = null
        }

        1 ->
        {
            state.value = true
        }

        2 ->
        {
            state.value = null
        }

        3 ->
        {
            state.value = false
        }

        4 ->
        {
            state.value = ""
        }

        5 ->
        {
            state.value = false
        }

        6 ->
        {
            state.value = null
        }

        7 ->
        {
            state.value = false
        }

        8 ->
        {
            state.value = false
        }

        9 ->
        {
            // This branch only reads; the cast throws if the state holds null or a non-Boolean.
            state.value as Boolean
        }

        10 ->
        {
            state.value = false
        }

        11 ->
        {
            state.value = false
        }

        12 ->
        {
            state.value = 0
        }

        13 ->
        {
            // 把起始时间换成当前的年月日时分
            val currentStartTime = state.value as BaziBirthValue
            // The cast throws unless the state already holds a BaziBirthValue, and copy leaves all
            // its other fields unchanged.
            val baseValue = currentStartTime
            // Calendar.getInstance reads the device's default time zone and locale.
            val nowCalendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so 1 is added: during March it returns 2 and month
            // becomes 3.
            val updatedStartTime =
                baseValue.copy(
                    year = nowCalendar.get(Calendar.YEAR),
                    month = nowCalendar.get(Calendar.MONTH) + 1,
                    day = nowCalendar.get(Calendar.DAY_OF_MONTH),
                    hour = nowCalendar.get(Calendar.HOUR_OF_DAY),
                    minute = nowCalendar.get(Calendar.MINUTE),
                )
            state.value = updatedStartTime
        }

        14 ->
        {
            state.value = false
        }

        15 ->
        {
            state.value = false
        }

        16 ->
        {
            state.value = false
        }

        17 ->
        {
            state.value = false
        }

        18 ->
        {
            state.value = true
        }

        19 ->
        {
            state.value = false
        }

        20 ->
        {
            state.value = true
        }

        21 ->
        {
            state.value = true
        }

        22 ->
        {
            state.value = "difen"
        }

        23 ->
        {
            state.value = "shicha"
        }

        24 ->
        {
            QimenYongshenMode.placeholder
            state.value = null
        }

        25 ->
        {
            state.value = "liumonth"
        }

        26 ->
        {
            state.value = "day"
        }

        27 ->
        {
            state.value = "day"
        }

        else -> {
            // Every mode outside 0 to 27 lands here and writes false.
            state.value = false
        }
    }
}
