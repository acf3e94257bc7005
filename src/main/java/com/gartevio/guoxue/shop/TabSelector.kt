/*
 * Updates a selection state and a Boolean flag that goes with it, and fontState chooses whether
 * the argument is a String key or an Int calendar type.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue

/**
 * 按 [fontState] 分派的单参数回调。
 */
internal class TabSelector(
    private val baziState: MutableState<Any?>,
    private val baziList: MutableState<Boolean?>,
    private val fontState: Int
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (fontState) {
            0 -> {
                val key = it as String
                baziState.value = key
                // Choosing a new key sets the flag back to null.
                baziList.value = null
                return Unit
            }
            else -> {
                val calType = it as Int
                // 只替换第一个字段，其余保持原值
                baziState.value = (baziState.value as BaziBirthValue).copy(calType)
                // Only calType 2 sets the flag; any other value leaves the flag as it was.
                if (calType == 2) {
                    baziList.value = true
                }
                return Unit
            }
        }
    }
}
