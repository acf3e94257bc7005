/*
 * Module-visible suspend wrapper that passes the options state and the pending int state straight
 * to loadShenshaOptions.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun loadShenshaOptionsOnce(
    shenshaOptions: MutableState<List<String>>,
    shenshaPending: MutableIntState,
) {
    loadShenshaOptions(
        shenshaOptions = shenshaOptions,
        shenshaPending = shenshaPending,
    )
}
