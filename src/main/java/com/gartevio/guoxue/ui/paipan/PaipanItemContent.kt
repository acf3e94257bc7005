/*
 * Draws one selectable label cell for choosing the shared yuejiang value. The label is taken from
 * the item list by index and compared with the value held in the MutableState. A match is drawn
 * with a filled primary background and white text; any other label gets a line-coloured outline
 * and a colour picked by its first character. Tapping a cell writes its label into the shared
 * state, so every cell reading that state recomposes with the new selection.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.ui.theme.GxSerifFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxTypography

/**
 * Only the first element of each pair, the label, is read here. The state object is held by the
 * caller, so a value written on tap is seen by everything that reads it.
 */
internal class PaipanItemContent(
    private val items: List<Pair<String, Any?>>,
    private val densityScale: DensityScale,
    private val line: Color,
    private val yuejiang: MutableState<String>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val model = items[index].first
        // Selection is plain string equality. If the state holds "子" and the label is "子", the
        // cell is drawn as selected. Duplicate labels would all show as selected together.
        val zIsYuejiangSelected = yuejiang.value == model
        Box(
            modifier = Modifier
                .height(densityScale.scalePx(44))
                .background(
                    if (zIsYuejiangSelected) AppColors.Primary else Color.Transparent,
                    RoundedCornerShape(densityScale.scalePx(10))
                )
                .border(
                    1.5.dp,
                    if (zIsYuejiangSelected) AppColors.Primary else line,
                    RoundedCornerShape(densityScale.scalePx(10))
                )
                .clickable { yuejiang.value = model },
            contentAlignment = Alignment.Center
        ) {
            // The label must not be empty, because model.first() is read to pick the unselected
            // colour.
            Text(
                text = model,
                // Unselected entries are tinted by the element of their first character
                color = if (zIsYuejiangSelected) Color.White else Color(FiveElementColors.colorOf(model.first())),
                fontSize = densityScale.scaleSp(18),
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily
            )
        }
    }
}
