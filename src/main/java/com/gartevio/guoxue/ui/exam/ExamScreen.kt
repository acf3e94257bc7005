/*
 * Renders the homework exam page as a fixed top bar above a body chosen by the current
 * ExamUiState. ExamScreen stacks topBar over renderState, which shows a spinner, a centered
 * message, a graded view with a resubmit button, or the editable paper with a submit button.
 * Answers live in a SnapshotStateMap owned by the caller and are handed, with onChange, to the
 * paper content. Submitting passes the rendered Editing state to onSubmit, while exit and resubmit
 * are plain callbacks. ContentPanel centers each body in a width-capped column.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// ═══════════════════════════════════════════════════════════════════
// 作业考试页
// 状态：Loading / Editing / Result / Error
// ═══════════════════════════════════════════════════════════════════

@Composable
fun ExamScreen(
    uiState: ExamUiState,
    answers: SnapshotStateMap<Int, String>,
    onChange: (Int, String) -> Unit,
    onSubmit: (ExamUiState.Editing) -> Unit,
    onResubmit: () -> Unit,
    onExit: () -> Unit
) {
    // The top bar is measured first, and the state body's fillMaxSize then takes only the height
    // left below it.
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        topBar(onBack = onExit)
        renderState(
            uiState = uiState,
            answers = answers,
            onChange = onChange,
            onSubmit = onSubmit,
            onResubmit = onResubmit
        )
    }
}

@Composable
fun renderState(
    uiState: ExamUiState,
    answers: SnapshotStateMap<Int, String>,
    onChange: (Int, String) -> Unit,
    onSubmit: (ExamUiState.Editing) -> Unit,
    onResubmit: () -> Unit
) {
    // All sizes below go through s, so spacing and text scale together from design units.
    val s = rememberDesignScale()
    when (uiState) {
        is ExamUiState.Loading -> Box(
            Modifier.fillMaxSize().background(AppColors.Background),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = AppColors.Primary)
        }
        is ExamUiState.Blocked -> Box(
            Modifier.fillMaxSize().background(AppColors.Background).padding(s.scalePx(24)),
            contentAlignment = Alignment.Center
        ) {
            // The Blocked state offers no action of its own, so the top bar's back arrow is the
            // only way out.
            Text(uiState.message, color = AppColors.TextSecondary, fontSize = s.scaleSp(14))
        }
        is ExamUiState.Result -> Column(Modifier.fillMaxSize().background(AppColors.Background)) {
            // weight(1f) gives the panel all height left after the button row, so the resubmit
            // button stays visible however long the content is.
            ContentPanel(modifier = Modifier.weight(1f).fillMaxHeight()) {
                // ExamHomeworkContent is called with the whole Result state, and its return value
                // is invoked at once by the trailing parentheses.
                ExamHomeworkContent(uiState)()
            }
            // 重新提交按钮
            Box(
                Modifier.fillMaxWidth().padding(bottom = s.scalePx(24)),
                contentAlignment = Alignment.Center
            ) {
                val shape = RoundedCornerShape(s.scalePx(22))
                // clickable comes after clip so the ripple follows the rounded shape, and before
                // padding so the padded area also responds to taps.
                Box(
                    modifier = Modifier
                        .width(s.scalePx(220))
                        .clip(shape)
                        .background(AppColors.Card)
                        .border(1.dp, Color(0xFFDED5C3), shape)
                        .clickable(onClick = onResubmit)
                        .padding(vertical = s.scalePx(13)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("重新提交", color = AppColors.Ink, fontSize = s.scaleSp(15), fontWeight = FontWeight.Bold)
                }
            }
        }
        is ExamUiState.Editing -> Column(Modifier.fillMaxSize().background(AppColors.Background)) {
            ContentPanel(Modifier.weight(1f).fillMaxHeight()) {
                // answers and onChange go to the paper unchanged, so edits reach the caller's map
                // only through onChange.
                HomeworkPaperContent(uiState.paperTitle, uiState.wordCount, uiState.items, answers, onChange, Modifier.fillMaxSize())
            }
            Box(Modifier.fillMaxWidth().padding(s.scalePx(24)), contentAlignment = Alignment.Center) {
                // The click passes the Editing state captured in this composition, not the
                // answers, so the caller must read the answers from its own map.
                Box(
                    modifier = Modifier
                        .width(s.scalePx(200))
                        .clip(RoundedCornerShape(s.scalePx(24)))
                        .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                        .clickable { onSubmit(uiState) }
                        .padding(vertical = s.scalePx(14)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("提交作业 ⌘⏎", color = Color.White, fontSize = s.scaleSp(15.5), fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}

@Composable
fun topBar(onBack: () -> Unit) {
    val s = rememberDesignScale()
    // A Box, rather than a Column, lets the 1dp divider overlay the row's bottom edge without
    // adding to the bar's height.
    Box(Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(s.scalePx(72))
                .background(AppColors.Surface)
                .padding(horizontal = s.scalePx(32)),
            horizontalArrangement = Arrangement.spacedBy(s.scalePx(14)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the glyph itself is clickable, so the tap target is as small as the arrow
            // character.
            Text("‹", color = Color(0xFF3A352D), fontSize = s.scaleSp(22), modifier = Modifier.clickable(onClick = onBack))
            Text(
                "作业",
                color = AppColors.Ink,
                fontSize = s.scaleSp(20),
                fontFamily = GxSerifFamily,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // The weighted spacer takes the remaining width so the back arrow and the title stay
            // left-aligned.
            Spacer(Modifier.weight(1f))
        }
        // 底部分隔线
        Box(
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFECDCC8))
        )
    }
}

@Composable
fun ContentPanel(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val s = rememberDesignScale()
    Box(
        modifier = modifier.fillMaxWidth().padding(horizontal = s.scalePx(32)),
        contentAlignment = Alignment.TopCenter
    ) {
        // widthIn caps the body at 900 scaled units, and the outer TopCenter alignment centers it.
        // A screen narrower than that plus 64 units of side padding uses the full padded width
        // instead.
        Box(Modifier.widthIn(max = s.scalePx(900)).fillMaxHeight()) {
            content()
        }
    }
}
