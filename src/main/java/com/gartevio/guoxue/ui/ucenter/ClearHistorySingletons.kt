/*
 * Exposes the three clear-history pieces as object properties: lambda1 is the confirm label,
 * lambda2 the cancel label and lambda3 the heading.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ClearHistorySingletons {
    val lambda1: @Composable RowScope.() -> Unit = ClearHistoryConfirmTextLambda
    val lambda2: @Composable RowScope.() -> Unit = ClearHistoryCancelTextLambda
    val lambda3: @Composable () -> Unit = ClearHistoryDialogLambda
}
