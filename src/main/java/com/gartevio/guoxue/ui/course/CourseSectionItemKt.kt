/*
 * Draws one catalog section header row. Its paddings, gaps, box size, corner radius and font sizes
 * all go through the DensityScale, so the whole row grows or shrinks with the chosen density. The
 * number box and the title sit on the left, and a weighted spacer pushes the lesson count to the
 * far end.
 */
package com.gartevio.guoxue.ui.course

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/** 章节头条：primary 色序号方块 + 标题，右侧为节数。 */

@Composable
fun renderSectionHeader(D: DensityScale, number: Int, title: String, lessonCount: Int) {
    val numberStr = number.toString()
    // Base font sizes before scaling are 10.5 for the number, 13.5 for the title and 11 for the
    // count.
    val numberSp = D.scaleSp(10.5f)
    val titleSp = D.scaleSp(13.5f)
    val countSp = D.scaleSp(11f)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = D.scalePx(9), bottom = D.scalePx(3)),
        horizontalArrangement = Arrangement.spacedBy(D.scalePx(8)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(D.scalePx(17))
                    .clip(RoundedCornerShape(D.scalePx(3)))
                    .background(AppColors.Primary),
            contentAlignment = Alignment.Center,
        ) {
            Text(numberStr, color = AppColors.Card, fontSize = numberSp, fontWeight = FontWeight.Bold)
        }
        Text(
            title,
            color = AppColors.Ink,
            fontSize = titleSp,
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily,
            letterSpacing = 0.02f.em,
        )
        // Weight 1 takes whatever width is left in the Row, and the minimum of 4 scaled units
        // keeps at least that gap before the count.
        Spacer(Modifier.weight(1f).widthIn(min = D.scalePx(4)))
        Text("$lessonCount 节", color = AppColors.TextWeak, fontSize = countSp)
    }
}
