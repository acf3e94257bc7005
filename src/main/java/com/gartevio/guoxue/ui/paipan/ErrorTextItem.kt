/*
 * Shows the current error text centred as a list item; the !! throws if errorText is null when
 * this composes.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private fun errorTextItem(
    errorText: MutableState<String?>,
): @Composable LazyItemScope.() -> Unit = {
    CenteredText(text = errorText.value!!)
}
