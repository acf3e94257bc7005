/*
 * Renders one character cell in an indexed layout. It looks up the string at the index, takes the
 * five-element color of its first character, and draws it in the serif family at a density-scaled
 * 31sp.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.ui.theme.GxSerifFamily
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxTypography

class CharCellContent(
    private val chars: List<String>,
    private val D: DensityScale
) : Function3<Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(index: Int, composer: Composer, flags: Int) {
        // An index outside the list gives an empty string instead of throwing, so the cell draws
        // blank.
        val text = chars.getOrNull(index) ?: ""
        val color = FiveElementColors.colorOfFirstChar(text)
        Text(
            text = text,
            color = Color(color),
            fontSize = D.scaleSp(31f),
            fontWeight = FontWeight(400),
            fontFamily = GxSerifFamily
        )
    }
}
