/*
 * Supplies one column content: a preview rule card, a divider, and a fixed label-value row.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object PaipanPreviewLambdas {
    val boundaryExample: @Composable ColumnScope.() -> Unit = {
        RuleCardContentPreview(text = "临界示例", highlight = false)
        HorizontalDivider()
        LabelValueRow("本盘不在 23:00–23:59", "两种口径结果相同")
    }
}
