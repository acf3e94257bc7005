/*
 * Builds the divination tool picker: a header bar with a title and a link to the records screen,
 * then a four-by-two grid of cards. The cards come from a fixed list of entries, each holding a
 * glyph, a name and a subtitle. Tapping a card passes its name, the context, and the school looked
 * up by that name to nav.openPaipan. Almost every size goes through densityScale, so the layout
 * follows the design scale. The grid is capped at 560dp wide and centred on the screen.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.GxSansFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxTypography
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun PaipanScreen(nav: NavActions) {
    // The scale object converts design units into dp and sp for every measurement below except the
    // fixed 1dp and 1.5dp strokes and the 560dp width cap.
    val densityScale = rememberDesignScale()
    val context = LocalContext.current
    // Trims font padding so the glyphs sit centred in their boxes
    val centeredStyle = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.Both
        )
    )
    // A card's grid position is its index in this list, so reordering the list moves the cards.
    // The grid reads indices 0 to 7, so the list needs at least eight entries.
    val entries = listOf(
        Triple("命", "八字排盘", "四柱十神"),
        Triple("遁", "奇门排盘", "值符值使"),
        Triple("爻", "六爻排盘", "摇卦装卦"),
        Triple("壬", "大六壬", "四课三传"),
        Triple("金", "金口诀", "四位人元"),
        Triple("梅", "梅花易数", "时间起卦"),
        Triple("紫", "紫微斗数", "十二宫星曜"),
        Triple("玄", "玄空风水", "九宫飞星")
    )
    // The keys must match an entry's name exactly. "八字排盘" and "大六壬" have no key here, so tapping
    // those cards passes null as the school.
    val schools = mapOf(
        "六爻排盘" to DivinationSchool.LIUYAO,
        "金口诀" to DivinationSchool.JINKOU,
        "紫微斗数" to DivinationSchool.ZIWEI,
        "玄空风水" to DivinationSchool.XUANKONG,
        "奇门排盘" to DivinationSchool.QIMEN,
        "梅花易数" to DivinationSchool.MEIHUA
    )
    // The header keeps a fixed height, and the grid column below takes all the remaining height
    // through its weight.
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF4EFE4))) {
        // The background is applied before statusBarsPadding, so the surface colour extends under
        // the status bar while the header row is pushed below it.
        Column(modifier = Modifier.fillMaxWidth().background(AppColors.Surface).statusBarsPadding()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(densityScale.scalePx(52))
                    .padding(horizontal = densityScale.scalePx(18)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "排盘工具", color = AppColors.Ink, fontSize = densityScale.scaleSp(18), fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily)
                // The weighted spacer takes up the free width and pushes the records link to the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                // The clickable modifier sits on the whole row, so the icon and its label form one
                // tap target.
                Row(
                    modifier = Modifier.clickable { nav.openPaipanRecords() },
                    horizontalArrangement = Arrangement.spacedBy(densityScale.scalePx(6)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(painter = painterResource(R.drawable.ic_paipan_bookmark), contentDescription = null, modifier = Modifier.size(densityScale.scalePx(17)), tint = Color(0xFF6C6455))
                    Text(text = "记录", color = Color(0xFF6C6455), fontSize = densityScale.scaleSp(12.5f), fontFamily = GxSansFamily)
                }
            }
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
        }

        // widthIn comes before fillMaxWidth, so the column fills the width only up to 560dp. On a
        // 400dp-wide screen it is 400dp wide; on an 800dp-wide screen it is 560dp wide and
        // centred.
        Column(
            modifier = Modifier
                .weight(1f)
                .widthIn(max = 560.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(start = densityScale.scalePx(18), top = densityScale.scalePx(20), end = densityScale.scalePx(18), bottom = densityScale.scalePx(20)),
            verticalArrangement = Arrangement.spacedBy(densityScale.scalePx(14))
        ) {
            // Each of the four rows has weight 1f, so the rows share the height left after the
            // three 14-unit gaps equally.
            for (row in 0 until 4) {
                Row(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(densityScale.scalePx(14))
                ) {
                    for (col in 0 until 2) {
                        // Row-major index: row = 2, col = 1 gives 2 * 2 + 1 = 5, which is
                        // 梅花易数.
                        val items = entries[(row * 2) + col]
                        // weight(1f) splits the row width equally between the two cards, minus the
                        // gap between them. fillMaxSize then stretches each card to the full row
                        // height.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .background(AppColors.Surface, RoundedCornerShape(densityScale.scalePx(18)))
                                .border(1.dp, AppColors.Line, RoundedCornerShape(densityScale.scalePx(18)))
                                .clickable { nav.openPaipan(context, items.second, schools[items.second]) },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The glyph sits on a fixed 60-unit square badge, centred in the card
                            // above the name.
                            Box(
                                modifier = Modifier
                                    .size(densityScale.scalePx(60))
                                    .background(Color(0xFFFBF1EA), RoundedCornerShape(densityScale.scalePx(20)))
                                    .border(1.dp, Color(0xFFF2DDD3), RoundedCornerShape(densityScale.scalePx(20))),
                                contentAlignment = Alignment.Center
                            ) {
                                // The line height is set equal to the font size, and the trimmed
                                // font padding from centeredStyle is kept through copy. Together
                                // these keep the single glyph centred vertically in the badge.
                                Text(text = items.first, color = AppColors.Primary, fontSize = densityScale.scaleSp(32), fontFamily = GxSerifFamily, textAlign = TextAlign.Center, style = centeredStyle.copy(lineHeight = densityScale.scaleSp(32)))
                            }
                            Spacer(modifier = Modifier.height(densityScale.scalePx(12)))
                            // The 18-unit line height on 15.5-unit text gives the name a little
                            // vertical room while copy keeps the trimmed, centred line style.
                            Text(text = items.second, color = AppColors.Ink, fontSize = densityScale.scaleSp(15.5f), fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily, textAlign = TextAlign.Center, style = centeredStyle.copy(lineHeight = densityScale.scaleSp(18)))
                        }
                    }
                }
            }
        }
    }
}
