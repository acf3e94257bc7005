/*
 * Choice action for one number: writes n into huoNumber and closes the sheet by setting
 * showHuoSheet to false.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class HuoNumberSelectAction(
    private val n: Int,
    private val huoNumber: MutableIntState,
    private val showHuoSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        huoNumber.intValue = n
        showHuoSheet.value = false
    }
}
