/*
 * Card body whose reset button only sets askReset to true, leaving the actual reset to whoever
 * observes that flag.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.ResetRuleCardContent(
    askReset: MutableState<Boolean>,
) {
    ResetButton(onClick = { askReset.value = true })
}
