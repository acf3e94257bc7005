/*
 * Shows the class's about_text as secondary-colored body text.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomPublicDetail
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable
internal fun ClassDescriptionText(detail: ClassroomPublicDetail, theme: DensityScale) {
    // Line height 22 against font 12.5, both scaled, gives about 1.76× spacing between the wrapped
    // lines of a longer description.
    Text(
        text = detail.about_text,
        color = AppColors.TextSecondary,
        fontSize = theme.scaleSp(12.5),
        lineHeight = theme.scaleSp(22),
    )
}
