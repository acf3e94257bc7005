/*
 * Two stored composable lambdas with a RowScope receiver each render one fixed text label for
 * dialog button content.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.runtime.Composable
import K.Text
import N0.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors
import v.RowScope

object ClassroomDialogButtons {
    /**
     * Only this label also sets a font weight.
     */
    val enrollConsultButton: @Composable RowScope.() -> Unit = {
        Text("咨询报名", color = AppColors.Primary, fontWeight = FontWeight.i)
    }

    val viewLaterButton: @Composable RowScope.() -> Unit = {
        Text("再看看", color = AppColors.TextSecondary)
    }
}
