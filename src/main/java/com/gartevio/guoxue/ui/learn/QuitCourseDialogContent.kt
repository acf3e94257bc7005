/*
 * Draws a bottom sheet of course actions over a dimmed full-screen backdrop: a header with a glyph
 * badge, the course title and an optional progress line, then a row of icon buttons for intro,
 * share, discuss and quit, an explanatory note and a cancel button. Every size passes through the
 * supplied DensityScale, and every action is a callback from the caller, so the class keeps no
 * state of its own. Tapping the backdrop or the cancel button calls onDismiss.
 */
package com.gartevio.guoxue.ui.learn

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
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * The four action callbacks are only passed to their buttons; nothing here calls onDismiss after
 * them, so closing the sheet after an action is left to the callbacks.
 */
internal class QuitCourseDialogContent(
    private val onDismiss: () -> Unit,
    private val density: DensityScale,
    private val navBottom: Dp,
    private val dialogOverflow: Dp,
    private val glyph: String,
    private val courseTitle: String,
    private val progressText: String,
    private val onIntro: () -> Unit,
    private val showShare: Boolean,
    private val onShare: () -> Unit,
    private val onDiscuss: () -> Unit,
    private val onQuit: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val d = density
        // The backdrop fills the screen with a translucent dark color and calls onDismiss when
        // tapped; BottomCenter pins the sheet to the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xB81C1612))
                .clickable(onClick = onDismiss),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The bottom padding is the scaled 11 plus navBottom plus dialogOverflow, so both
            // insets lift the content by their full amount above the sheet's lower edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = d.scalePx(22), topEnd = d.scalePx(22)))
                    .background(AppColors.Card)
                    .clickable(enabled = false, onClick = {})
                    .padding(
                        start = d.scalePx(22),
                        top = d.scalePx(20),
                        end = d.scalePx(22),
                        bottom = d.scalePx(11) + navBottom + dialogOverflow,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Header: glyph badge, course title and optional progress line
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = d.scalePx(16)),
                    horizontalArrangement = Arrangement.spacedBy(d.scalePx(9)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The badge is a fixed scaled 44 by 32 box with rounded corners, filled by a
                    // gradient between the two color stops given here.
                    Box(
                        modifier = Modifier
                            .size(width = d.scalePx(44), height = d.scalePx(32))
                            .clip(RoundedCornerShape(d.scalePx(7)))
                            .drawBehindGradient(
                                135.0f,
                                0.0f to Color(0xFF3A332B),
                                1.0f to AppColors.Ink,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The glyph uses the calligraphy family and a half-transparent gold so it
                        // reads as a watermark on the dark badge.
                        Text(
                            text = glyph,
                            color = Color(0x80E2C489),
                            fontSize = d.scaleSp(19),
                            fontFamily = GxCalligraphyFamily,
                        )
                    }
                    // weight(1f) gives the title column whatever width is left after the badge and
                    // the 9-unit gap, so a long title is cut off instead of squeezing the badge.
                    Column(modifier = Modifier.weight(1.0f)) {
                        // One line with an ellipsis keeps the header the same height however long
                        // the course title is.
                        Text(
                            text = courseTitle,
                            color = AppColors.Ink,
                            fontSize = d.scaleSp(14),
                            fontFamily = GxSerifFamily,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // An empty or whitespace-only progressText drops both the spacer and the
                        // line, so the header shows only the title.
                        if (progressText.isNotBlank()) {
                            Spacer(Modifier.height(d.scalePx(4)))
                            Text(
                                text = progressText,
                                color = AppColors.TextWeak,
                                fontSize = d.scaleSp(10.5),
                            )
                        }
                    }
                }
                // The divider is a plain 1dp, not scaled, so it stays a hairline at every density.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFF1E9DB))
                )

                // 简介 / 分享 / 讨论 / 退出课程 — using project's own icons.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = d.scalePx(18), bottom = d.scalePx(6)),
                ) {
                    // Each label takes weight 1, so the row splits evenly: four quarters when
                    // showShare is true, three thirds when it is false.
                    CourseLabel(R.drawable.ic_more_intro, "简介", Color(0xFFFDF1EF), AppColors.Primary, Modifier.weight(1.0f), onIntro)
                    if (showShare) {
                        // Share is the only label tinted gold; the others use the Primary color.
                        CourseLabel(R.drawable.ic_more_share, "分享", Color(0xFFFDF3E4), Color(0xFFB08842), Modifier.weight(1.0f), onShare)
                    }
                    CourseLabel(R.drawable.ic_more_discuss, "讨论", Color(0xFFF3F8F4), AppColors.Primary, Modifier.weight(1.0f), onDiscuss)
                    CourseLabel(R.drawable.ic_more_quit, "退出课程", Color(0xFFEFE9DC), AppColors.Primary, Modifier.weight(1.0f), onQuit)
                }

                Spacer(Modifier.height(d.scalePx(14)))
                // The note explains that quitting only removes the course from the user's list,
                // keeps purchased rights, and can be undone under "已退出"; the line height is 1.8
                // times the 11 font size.
                Text(
                    text = "「退出课程」= 从我的课程列表中移出，不影响已购买的权益，可在「已退出」里恢复。",
                    color = AppColors.TextWeak,
                    fontSize = d.scaleSp(11),
                    lineHeight = d.scaleSp(19.8),
                )

                Spacer(Modifier.height(d.scalePx(16)))
                // The corner radius of 22 is half of the 44 height, which makes the ends fully
                // round; clip and border use the same shape so the outline follows the curve.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(d.scalePx(44))
                        .clip(RoundedCornerShape(d.scalePx(22)))
                        .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(d.scalePx(22)))
                        .clickable(onClick = onDismiss),
                    contentAlignment = Alignment.Center,
                ) {
                    // Cancel is the only button in the sheet that calls onDismiss.
                    Text(
                        text = "取消",
                        color = AppColors.TextSecondary,
                        fontSize = d.scaleSp(15),
                    )
                }
            }
        }
    }
}
