/*
 * Implements a no-argument callback that writes one fixed city string into a shared state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

/** 选中城市时写入城市状态 */
class CitySetter(
    private val cityState: MutableState<String>,
    private val cityValue: String
) : () -> Unit {
    override fun invoke() { cityState.value = cityValue }
}
