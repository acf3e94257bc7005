/*
 * Applies a value to a target state and resets a companion flag state, with kind choosing the
 * cast, the update and the flag's reset value.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.ui.paipan.setFlag

class ValueSetterLambda(
    private val target: MutableState<Any?>,
    private val flag: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                target.value = value as String
                flag.value = null
            }
            1 -> {
                target.value = value as MallCouponDto?
                flag.value = false
            }
            2 -> {
                target.value = (target.value as BaziNote).copy(age = value as String)
                setFlag(flag, false)
            }
            else -> {
                // Keeps at most the first 32 characters: a 40-character input is stored as its
                // first 32, and shorter input is stored unchanged.
                target.value = (value as String).take(32)
                flag.value = ""
            }
        }
    }
}
