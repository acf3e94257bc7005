/*
 * Dispatches one untyped message to one of four state updates chosen by kind, casting valueState
 * and flagState to whatever type that kind needs.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ChartForm
import com.gartevio.guoxue.ui.paipan.setFlag

// kind selects which of the merged callbacks runs.
@Suppress("UNCHECKED_CAST")
class ShopActionHandler2(
    val valueState: MutableState<*>,
    val flagState: MutableState<*>,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Puts flagState second in the primary call and fixes kind to 3, the branch that writes an Int
     * into it.
     */
    constructor(flagState: MutableIntState, valueState: MutableState<*>) : this(valueState, flagState, 3)

    override fun invoke(message: Any?) {
        when (kind) {
            // Example: "138-0013-8000x9" has 12 digits, so "13800138000" is stored.
            0 -> {
                // Keeps only the digits, at most 11 of them.
                val digits = (message as String).filter { it.isDigit() }
                (valueState as MutableState<Any?>).value = digits.take(11)
                (flagState as MutableState<Any?>).value = null
            }
            1 -> {
                (valueState as MutableState<Any?>).value = message
                (flagState as MutableState<Any?>).value = false
            }
            2 -> {
                val form = valueState as MutableState<ChartForm>
                // copy keeps every other form field and replaces only option.
                form.value = form.value.copy(option = message as String)
                setFlag(flagState as MutableState<Boolean>, false)
            }
            else -> {
                (flagState as MutableIntState).intValue = message as Int
                (valueState as MutableState<Any?>).value = false
            }
        }
    }
}
