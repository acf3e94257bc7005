/*
 * Draws a modal course menu: a dimmed full-screen backdrop holding a centred card with a cover
 * glyph tile, the course title and optional progress, a row of three or four action labels, a
 * fixed note about quitting and a cancel button. Most sizes and font sizes go through the caller's
 * DensityScale; the 640.dp width cap, the 1.dp divider and the 1.dp border do not. The composable
 * keeps no state of its own, and each action just runs the callback the caller passes in. Both the
 * backdrop tap and the cancel button call onDismiss, so showing and hiding the sheet stays with
 * the caller.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/** 课程菜单弹层：半透明遮罩 + 居中卡片（封面字形、课程标题与进度、简介/分享/讨论/退出、退出说明、取消）。 */
@Composable
internal fun CourseMenuSheet(
    onDismiss: () -> Unit,
    density: DensityScale,
    glyph: String,
    courseTitle: String,
    progressText: String,
    onIntro: () -> Unit,
    showShare: Boolean,
    onShare: () -> Unit,
    onDiscuss: () -> Unit,
    onQuit: () -> Unit
) {
    // BoxWithConstraints exposes maxWidth, so the card width can be tied to the space actually
    // available.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The card is 640.dp wide unless that exceeds 92% of the available width: at maxWidth
        // 400.dp the cap gives 368.dp, while at 1000.dp the cap is 920.dp and 640.dp wins.
        val sheetW: Dp = (640.dp).coerceAtMost(maxWidth * 0.92f)
        // 遮罩：点击空白处关闭
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xB81C1612))
                .clickable(onClick = onDismiss),
            contentAlignment = Alignment.Center
        ) {
            // Clip comes before background so the Card colour is painted inside the 22-unit
            // rounded corners rather than as a square.
            Column(
                modifier = Modifier
                    .width(sheetW)
                    .clip(RoundedCornerShape(density.scalePx(22)))
                    .background(AppColors.Card)
                    .clickable(enabled = false, onClick = {})
            ) {
                // 头部：封面字形 + 课程标题 + 进度
                Row(
                    modifier = Modifier.fillMaxWidth().padding(density.scalePx(24)),
                    horizontalArrangement = Arrangement.spacedBy(density.scalePx(16)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fixed 120 by 74 cover tile; clipping before drawBehindGradient keeps the
                    // 148-degree two-stop gradient inside its 11-unit rounded corners.
                    Box(
                        modifier = Modifier
                            .size(width = density.scalePx(120), height = density.scalePx(74))
                            .clip(RoundedCornerShape(density.scalePx(11)))
                            .drawBehindGradient(
                                angleDegrees = 148f,
                                0f to Color(0xFF5A4534), 1f to Color(0xFF2E2218)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The glyph colour has alpha 0x4D, roughly 30% opacity, so it reads as a
                        // faint mark on the gradient.
                        Text(
                            text = glyph,
                            color = Color(0x4DE2C489),
                            fontSize = density.scaleSp(28),
                            fontFamily = GxCalligraphyFamily
                        )
                    }
                    // Weight 1f gives the text column whatever width is left after the 120-unit
                    // tile and the 16-unit gap, so a long title wraps to two lines and then ends
                    // in an ellipsis instead of pushing the tile out.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = courseTitle,
                            color = AppColors.TextSecondary,
                            fontSize = density.scaleSp(16),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = GxSerifFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // A blank progress string drops both the spacer and the line, leaving the
                        // title alone and vertically centred beside the tile.
                        if (progressText.isNotBlank()) {
                            Spacer(modifier = Modifier.height(density.scalePx(8)))
                            Text(text = progressText, color = AppColors.TextWeak, fontSize = density.scaleSp(12))
                        }
                    }
                }
                // 分隔线
                Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
                // 动作列表
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = density.scalePx(24), vertical = density.scalePx(26))
                ) {
                    // Each label takes weight 1f, so the row splits evenly: four quarters when
                    // sharing is shown, three thirds when it is not.
                    CourseLabel(
                        R.drawable.ic_more_intro, "简介", AppColors.Page,
                        Color(0xFF3A352D), Modifier.weight(1f), onIntro
                    )
                    // Share appears only when showShare is true; leaving it out just widens the
                    // other labels.
                    if (showShare) CourseLabel(
                        R.drawable.ic_more_share, "分享", AppColors.Page,
                        Color(0xFF3A352D), Modifier.weight(1f), onShare
                    )
                    CourseLabel(
                        R.drawable.ic_more_discuss, "讨论", AppColors.Page,
                        Color(0xFF3A352D), Modifier.weight(1f), onDiscuss
                    )
                    // Quit passes its own light tint and AppColors.Primary where the other labels
                    // pass AppColors.Page and the dark text colour, setting it apart.
                    CourseLabel(
                        R.drawable.ic_more_quit, "退出课程", Color(0xFFFDF1EF),
                        AppColors.Primary, Modifier.weight(1f), onQuit
                    )
                }
                // The two padding calls stack: 24 units on each side, then 20 more at the bottom
                // only, closing the card below the cancel button.
                Column(
                    modifier = Modifier
                        .padding(horizontal = density.scalePx(24))
                        .padding(bottom = density.scalePx(20))
                ) {
                    // 退出课程说明
                    Text(
                        text = "退出课程 = 从我的课程列表中移出，不影响已购买的权益，可在「已退出」里恢复。",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(density.scalePx(12)))
                            .background(AppColors.Page)
                            .padding(density.scalePx(14)),
                        color = AppColors.TextWeak,
                        fontSize = density.scaleSp(12.5),
                        lineHeight = density.scaleSp(21.6)
                    )
                    Spacer(modifier = Modifier.height(density.scalePx(18)))
                    // 取消按钮
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(density.scalePx(48))
                            .clip(RoundedCornerShape(density.scalePx(24)))
                            .border(1.dp, Color(0xFFDED5C3), RoundedCornerShape(density.scalePx(24)))
                            .clickable(onClick = onDismiss),
                        contentAlignment = Alignment.Center
                    ) {
                        // Cancel calls the same onDismiss as the backdrop tap, so both ways out
                        // behave the same; its clip and border share one 24-unit shape so the
                        // outline follows the rounded ends.
                        Text(text = "取消", color = AppColors.TextDisabled, fontSize = density.scaleSp(15))
                    }
                }
            }
        }
    }
}
