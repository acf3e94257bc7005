/*
 * A no-argument callback that, when invoked, stores zhi into the yuejiang state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

class YuejiangSetter(
    private val yuejiang: MutableState<String>,
    private val zhi: String
) : () -> Unit {
    override fun invoke() {
        yuejiang.value = zhi
    }
}
