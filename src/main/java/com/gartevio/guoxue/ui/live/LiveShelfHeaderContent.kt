/*
 * Draws a round gold shelf button for the live-room header. A tap runs a DiscoverActionRunner2
 * built from the layout mode, both shelf-open state holders and the constant 3.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.Text
import com.gartevio.guoxue.ui.discover.DiscoverActionRunner2
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * 货架入口按钮：点击切换货架面板。
 */
@Composable
fun LiveShelfHeaderContent(
    D: DensityScale,
    layoutMode: com.gartevio.guoxue.ui.nav.LayoutMode,
    shelfOpenPad: MutableState<Boolean>,
    shelfOpen: MutableState<Boolean>
) {
    // Keyed on layoutMode only. The MutableState holders are captured by reference, so changes to
    // their values need no rebuild, but handing in different holder objects without a layoutMode
    // change keeps the old ones.
    val tap = remember(layoutMode) {
        DiscoverActionRunner2(layoutMode, shelfOpenPad, shelfOpen, 3)
    }
    // clip comes before background and clickable, so both the fill and the press indication are
    // cut to the circle.
    Box(
        Modifier
            .designSize(D, 38).clip(CircleShape).background(LiveColors.goldSoft, RectangleShape)
            .clickable(onClick = tap),
        contentAlignment = Alignment.Center
    ) {
        Text("\u888b", color = LiveColors.gold, fontSize = D.scaleSp(13))
    }
}
