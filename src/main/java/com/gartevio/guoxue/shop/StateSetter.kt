/*
 * Acts as a one-argument callback whose behaviour is fixed by kind. Almost every kind casts the
 * argument to one expected type, may shorten it, stores it in baziState and returns Unit. Kind 5
 * instead reads baziState and returns a string, and kind 11 also saves its value to preferences.
 * An argument of the wrong type for the chosen kind throws ClassCastException.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper
import com.gartevio.guoxue.ui.study.StudySortOrder
import f0.E_2
import java.util.Calendar

/**
 * 按 [kind] 分派的单参数回调，多数分支把参数写入 [baziState]。
 */
internal class StateSetter(
    private val kind: Int,
    private val baziState: MutableState<Any?>
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                baziState.value = p0 as String
                return Unit
            }
            1 -> {
                baziState.value = p0 as String
                return Unit
            }
            2 -> {
                // 只保留数字，最多 6 位
                val raw = p0 as String
                // For example, "12a3456789" keeps the digits 123456789, and take(6) stores
                // "123456"; empty input stores an empty string.
                baziState.value = raw.filter { Character.isDigit(it) }.take(6)
                return Unit
            }
            3 -> {
                baziState.value = p0 as String
                return Unit
            }
            4 -> {
                baziState.value = p0 as Int
                return Unit
            }
            5 -> {
                // Here baziState holds the banner list and p0 is an index, and the result is the
                // banner id followed by s, so id 7 gives "7s". An index outside the list throws.
                return "${(baziState.value as List<BannerItem>)[p0 as Int].id}s"
            }
            6 -> {
                baziState.value = p0 as String
                return Unit
            }
            7 -> {
                baziState.value = (p0 as E_2).a()
                return Unit
            }
            8 -> {
                baziState.value = p0 as Boolean
                return Unit
            }
            9 -> {
                baziState.value = p0 as String
                return Unit
            }
            10 -> {
                baziState.value = p0 as List<*>
                return Unit
            }
            11 -> {
                val enabled = p0 as Boolean
                BaziPrefs.putBoolean2(LegacyRuleMapper.toDomainKey("minggong_shengong")!!, enabled)
                baziState.value = p0
                return Unit
            }
            12 -> {
                baziState.value = p0 as String
                return Unit
            }
            13 -> {
                baziState.value = p0 as String
                return Unit
            }
            14 -> {
                baziState.value = p0 as Calendar
                return Unit
            }
            15 -> {
                val newValue = p0 as String
                // take(10) keeps at most ten characters, so an eleven-character input loses its
                // last character and shorter input is stored as it is.
                baziState.value = newValue.take(10)
                return Unit
            }
            16 -> {
                val newValue = p0 as String
                baziState.value = newValue.take(10)
                return Unit
            }
            17 -> {
                baziState.value = p0 as StudySortOrder
                return Unit
            }
            18 -> {
                // Input longer than 1000 characters is cut to its first 1000.
                baziState.value = (p0 as String).take(1000)
                return Unit
            }
            else -> {
                baziState.value = p0 as Int
                return Unit
            }
        }
    }
}
