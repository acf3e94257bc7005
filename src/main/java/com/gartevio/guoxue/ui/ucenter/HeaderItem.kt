/*
 * Draws the page heading and subtitle as the first list item, separated by scaled gaps.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun LazyItemScope.HeaderItem(theme: DensityScale) {
    Column(Modifier) {
        Text("明德系列应用", fontSize = theme.scaleSp(18), color = AppColors.Ink, fontFamily = GxSansFamily, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(theme.scalePx(8)))
        Text("明德旗下软件，一处了解与下载，账号互通。", fontSize = theme.scaleSp(12), color = AppColors.TextSecondary)
        // This trailing spacer adds to the list's own 12-unit item spacing, so the gap before the
        // course card is scalePx(6) plus scalePx(12).
        Spacer(Modifier.height(theme.scalePx(6)))
    }
}
