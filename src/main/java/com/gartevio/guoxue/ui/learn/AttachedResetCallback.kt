/*
 * Ends a DisposableEffect by setting the given attached state back to false.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class AttachedResetCallback(private val attached: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() { attached.value = false }
}
