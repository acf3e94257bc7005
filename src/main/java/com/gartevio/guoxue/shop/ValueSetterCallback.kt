/*
 * A single input-change callback whose kind picks how the untyped value is checked, truncated or
 * converted before it is written to the shared state. Each branch casts to the type it expects and
 * returns Unit.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseFilter
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.auth.ResetPwdScreenKt

/**
 * 共用的输入回调：`kind` 选择写入 `state` 的方式。
 */
public class ValueSetterCallback(private val kind: Int, private val state: MutableState<Any?>) :
    Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val v = value as String
                // Input over 100 characters is dropped, leaving the previous value.
                if (v.length <= 100) state.value = v
            }
            1 -> state.value = value as String
            2 -> {
                val v = (value as String).take(20)
                // 读取但不使用
                ResetPwdScreenKt.zero
                state.value = v
            }
            3 -> state.value = value as String
            4 -> state.value = value as String
            5 -> state.value = U0.j_2((value as U0.j_2).a)
            6 -> state.value = value as BaziCaseFilter
            7 -> state.value = (value as f0.E_2).a()
            8 -> state.value = value as String
            9 -> state.value = value as Boolean
            10 -> {
                val v = value as Boolean
                state.value = v
                // The toggle is also persisted as a named marker preference.
                BaziPrefs.setMarkerOn("suiyunBinglin", v)
            }
            else -> {
                // For example, "(138) 1234-56789" keeps the digits 138123456789 and stores the
                // first 11, which gives 13812345678.
                val digits = (value as String).filter { it.isDigit() }
                state.value = digits.take(11)
            }
        }
        return Unit
    }
}
