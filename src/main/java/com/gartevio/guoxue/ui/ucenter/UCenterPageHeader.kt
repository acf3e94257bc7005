/*
 * Draws a user-center sub-page header as a fixed-height Box below the status bar, with two layers.
 * A faint, oversized glyph is pinned to the right edge, and a back arrow with a title and subtitle
 * is pinned to the left. The glyph is placed first, so the title row draws over it where they
 * overlap. Tapping the arrow pops the navigation stack.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/** 个人中心子页的标题栏：返回、标题与副标题，右侧一个淡色大字（glyph，字号 glyphSize）。 */
@Composable
fun UCenterPageHeader(glyph: String, title: String, subtitle: String, glyphSize: Dp, height: Dp, nav: NavActions) {
    // statusBarsPadding comes before height, so height measures only the bar below the status bar.
    // The background sits outside both, so it also fills behind the status bar.
    Box(Modifier.fillMaxWidth().background(AppColors.Surface).statusBarsPadding().height(height)) {
        Text(
            glyph, Modifier.align(Alignment.CenterEnd).padding(end = 20.dp),
            color = Color(0x1FB23A2E), fontSize = (glyphSize.value * 2).sp, fontFamily = GxCalligraphyFamily,
        )
        Row(Modifier.align(Alignment.CenterStart).padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            // clickable comes before padding, so the 12 dp gap before the title is part of the tap
            // area.
            Text("‹", Modifier.clickable { nav.pop() }.padding(end = 12.dp), color = AppColors.Ink, fontSize = 24.sp)
            Column {
                Text(title, color = AppColors.Ink, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
                Text(subtitle, color = AppColors.TextWeak, fontSize = 11.sp)
            }
        }
    }
}
