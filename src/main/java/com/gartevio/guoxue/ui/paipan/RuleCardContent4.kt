/*
 * Fills a card column with a caption followed by one block per line of the card. Each block is a
 * divider and then a LabelValueRow with the line's zhi, gans and pillar. The zhi is tinted by the
 * five-element color of its first character, and the secondary text uses the soft ink color. Since
 * the divider comes before each row, there is none after the last row.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors

class RuleCardContent4(
    private val card: HiddenStemNotes
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        CaptionText("本盘藏干", false, composer, 6)
        // The cast throws if the card is any other HiddenStemNotes variant, so this content must
        // only be built for a HiddenStemDetail.
        val detail = card as HiddenStemNotes.HiddenStemDetail
        val rows = detail.lines
        for (line in rows) {
            HorizontalDivider(0, composer)
            val gans = line.gans
            val pillar = line.pillar
            val zhi = line.zhi
            val elementColor = FiveElementColors.colorOfFirstChar(line.zhi)
            val bodyWeight = FontWeight.Normal
            val secondaryText = AppColors.InkSoft
            LabelValueRow(
                zhi,
                gans,
                pillar,
                false,
                Color(elementColor),
                bodyWeight,
                true,
                secondaryText,
                true,
                composer,
                115015680,
                8
            )
        }
    }
}
