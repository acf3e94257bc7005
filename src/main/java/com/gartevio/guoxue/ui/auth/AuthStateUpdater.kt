/*
 * Writes an incoming value into one shared MutableState, with the type number choosing how, and
 * returns nothing. Branches cast, filter digits or truncate strings. Types 5 to 7 also save a
 * Boolean to BaziPrefs, and type 8 saves the index through PaipanTabState.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LegacyRuleMapper
import com.gartevio.guoxue.ui.learn.LearnTab2
import com.gartevio.guoxue.ui.paipan.PaipanTabState

/** 按 type 分派的状态更新函数类。 */
internal class AuthStateUpdater(
    private val type: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> state.value = value as String
            // Digits only, capped at eleven, so "138-0000-00001" keeps its first eleven digits,
            // "13800000000".
            1 -> state.value = (value as String).filter { ch: Char -> ch.isDigit() }.take(11)
            2 -> state.value = value as String
            3 -> state.value = value as LearnTab2
            4 -> {
                // This branch reads the existing value, so the state must already hold a
                // BaziBirthValue or the cast throws.
                val current = state.value as BaziBirthValue
                // The held value is replaced with a copy instead of being changed in place.
                state.value = current.copy(pijiuziMidnight = value as Boolean)
            }
            5 -> {
                val checked = value as Boolean
                state.value = checked
                BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("zwzs")!!, checked)
            }
            6 -> {
                // 选中第 0 项时为 true
                val value1 = (value as Int) == 0
                state.value = value1
                // The derived Boolean is saved, not the index, so selecting item 2 stores false.
                BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("canggan_all")!!, value1)
            }
            7 -> {
                val checked = value as Boolean
                state.value = checked
                BaziPrefs.putBoolean(BaziPrefs.prefKey("wuxingColor"), checked)
            }
            8 -> {
                val index = value as Int
                state.value = index
                // The in-memory index is updated first, then the same index is saved.
                PaipanTabState.save(index)
            }
            9 -> state.value = (value as String).take(10)
            10 -> state.value = value as String
            11 -> state.value = value as String
            else -> state.value = (value as String).take(16)
        }
    }
}
