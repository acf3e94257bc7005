/*
 * Choice action for one zhi value: writes it into huoZhi, then closes the sheet by setting
 * showHuoSheet to false.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

class HuoZhiSelectAction(
    private val zhi: String,
    private val huoZhi: MutableState<String>,
    private val showHuoSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        huoZhi.value = zhi
        showHuoSheet.value = false
    }
}
