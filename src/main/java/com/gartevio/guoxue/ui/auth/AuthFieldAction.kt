package com.gartevio.guoxue.ui.auth

import androidx.compose.runtime.MutableState

/**
 * 按 kind 更新输入状态:
 *   0 -> state = it as Boolean, clearState 置为 null
 *   1 -> state = (it as String) 的前 50 个字符, clearState 置为 ""
 *   其他 -> 键盘动作: clearState = state 的前 50 个字符
 */
internal class AuthFieldAction(
    val state: MutableState<Any?>,
    /** 与 state 一起被清空或写入的关联状态 */
    private val clearState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                state.value = value as Boolean
                clearState.value = null
            }
            1 -> {
                // Longer input is cut, so a 60-character paste keeps only its first 50 characters.
                val s = (value as String).take(50)
                state.value = s
                clearState.value = ""
            }
            else -> {
                // The keyboard action reads state, which must already hold a String. Null or any
                // other type throws ClassCastException.
                clearState.value = (state.value as String).take(50)
            }
        }
    }
}
