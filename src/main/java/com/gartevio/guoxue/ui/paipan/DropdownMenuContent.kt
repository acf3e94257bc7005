/*
 * Fills a dropdown with a leading unlimited item that picks an empty string, then one item per
 * option; every item reports its choice through onPick and then closes the menu through open.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
fun ColumnScope.DropdownMenuContent(
    onPick: (String) -> Unit,
    options: List<String>,
    D: DensityScale,
    open: MutableState<Boolean>,
) {
    DropdownMenuItem(text = { UnlimitedLabel(D) }, onClick = { onPick(""); open.value = false })
    for (opt in options) {
        DropdownMenuItem(text = { TextLabel(D, opt) }, onClick = { onPick(opt); open.value = false })
    }
}
