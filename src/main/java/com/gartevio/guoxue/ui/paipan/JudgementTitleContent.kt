/*
 * Draws the "断语" heading in ink with the sans family. Its 17 sp size goes through scale.scaleSp.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

/** "断语" 标题。 */
@Composable
internal fun JudgementTitleContent(scale: DensityScale) {
    Text("断语", color = AppColors.Ink,
        fontSize = scale.scaleSp(17), fontFamily = GxSansFamily)
}
