/*
 * Draws the search history as rounded chips inside a FlowRow, in list order, followed by a clear
 * action. Tapping a chip passes its word to onTapWord, and the clear text calls onClearHistory.
 * Nothing here changes the list itself, so chips only go away when the caller recomposes with a
 * new history.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

@OptIn(ExperimentalLayoutApi::class)
internal class SearchHistoryContent(
    private val history: List<String>,
    private val onClearHistory: () -> Unit,
    private val onTapWord: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: FlowRowScope,
    ) {
        with(scope) {
            // Each chip clips before the background and the click so both follow the rounded
            // shape, and padding comes last so the whole padded area is clickable. Duplicate words
            // produce duplicate chips.
            history.forEach { word ->
                Text(
                    text = word,
                    fontSize = 13.sp,
                    color = AppColors.InkSoft,
                    modifier = Modifier
                        .clip(RoundedCornerShape(17.dp))
                        .background(AppColors.Page, RectangleShape)
                        .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(17.dp))
                        .clickable { onTapWord(word) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
            // The clear text always comes last and wraps with the chips; with an empty history it
            // is the only item shown.
            Text(
                text = "清空",
                fontSize = 13.sp,
                color = AppColors.TextWeak,
                modifier = Modifier
                    .clickable(onClick = onClearHistory)
                    .padding(horizontal = 6.dp, vertical = 8.dp),
            )
        }
    }
}
