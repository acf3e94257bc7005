/*
 * Renders the bold heading, set in the app serif family, for clearing study history; it takes no
 * receiver, unlike the button labels.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.GxSerifFamily

internal val ClearHistoryDialogLambda: @Composable () -> Unit = {
    Text(
        text = "清空学习历史",
        fontWeight = FontWeight.Bold,
        fontFamily = GxSerifFamily
    )
}
