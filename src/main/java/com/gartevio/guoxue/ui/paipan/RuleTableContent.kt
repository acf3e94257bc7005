/*
 * Thin wrapper that passes a header, order rows, column weights and read/write accessors straight
 * to SettingsTable, only renaming the parameters.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.RuleTableContent(
    head: List<String>,
    table: List<OrderOptions.Row>,
    keyW: Int,
    swW: Int,
    read: (String) -> Boolean,
    write: (String, Boolean) -> Unit,
) {
    SettingsTable(
        head = head,
        rows = table,
        readOrder = read,
        writeOrder = write,
        keyWeight = keyW,
        swWeight = swW,
    )
}
