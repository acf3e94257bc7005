/*
 * Builds the learning screen for one task. LearnScreen lays out a catalog pane and a task pane
 * through NavItemRow, and sizes the catalog pane with railWidth. CatalogPanel shows a back control
 * above CatalogList, and it passes a selection to onSwitchTask only when the selection is a
 * different task. TaskHeader draws a title bar, an optional share button and a font-size button
 * above LearnTextSection, and it hands the dwelled, reachedBottom and reported states through
 * unchanged. The font level is held by LearnScreen, and each press of the font-size button raises
 * it by one.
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.share.ShareContent
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.share.ShareSheetState
import com.gartevio.guoxue.ui.nav.NavItemRow
import com.gartevio.guoxue.ui.nav.railWidth
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.LocalDesignSize
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun CatalogPanel(
    catalog: CourseCatalog?,
    taskId: Int,
    nav: NavActions,
    onSwitchTask: (Int) -> Unit
) {
    // Every padding, size and font size below goes through s.scalePx or s.scaleSp, not raw dp, so
    // layout values stay in the design's units.
    val s = rememberDesignScale()
    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.Card)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = s.scalePx(20))
                .padding(top = s.scalePx(16), bottom = s.scalePx(12)),
            horizontalArrangement = Arrangement.spacedBy(s.scalePx(12)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tap target is only the glyph itself, and tapping it pops navigation through nav.
            Text(
                "‹",
                Modifier.clickable { nav.pop() },
                color = Color(0xFF3A352D),
                fontSize = s.scaleSp(22)
            )
            Text(
                "课程目录",
                color = AppColors.Ink,
                fontSize = s.scaleSp(19),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSansFamily
            )
            // The weighted spacer takes the leftover width, which keeps the back glyph and the
            // heading at the start of the row.
            Spacer(Modifier.weight(1f))
        }
        // The weight makes the list fill the height under the header. The selection callback drops
        // the id of the task already open, so tapping the current task does nothing.
        CatalogList(
            catalog,
            taskId,
            Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { id ->
            if (id != taskId) onSwitchTask(id)
        }
    }
}

@Composable
fun TaskHeader(
    task: TaskContent,
    taskId: Int,
    share: ShareContent?,
    fontLevel: Int,
    onFontSize: () -> Unit,
    onReadComplete: () -> Unit,
    dwelled: MutableState<Boolean>?,
    reachedBottom: MutableState<Boolean>?,
    reported: MutableState<Boolean>?
) {
    val s = rememberDesignScale()
    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(s.scalePx(64))
                .background(AppColors.Card)
                .padding(horizontal = s.scalePx(32)),
            horizontalArrangement = Arrangement.spacedBy(s.scalePx(10)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty or whitespace title falls back to a fixed label. The weight lets the title
            // take the remaining width and cut off to one line with an ellipsis, so the buttons
            // stay at the end of the row.
            Text(
                if (task.title.isBlank()) "图文课时" else task.title,
                Modifier.weight(1f),
                color = AppColors.Ink,
                fontSize = s.scaleSp(17),
                fontWeight = FontWeight.Medium,
                fontFamily = GxSansFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The share button appears only when share content exists. It passes task.title as it
            // is, so a blank title reaches ShareSheetState even though the label above showed the
            // fallback.
            if (share != null) {
                Box(
                    Modifier
                        .size(s.scalePx(40))
                        .clip(CircleShape)
                        .border(1.dp, Color(0xFFE6DDCC), CircleShape)
                        .clickable { ShareSheetState.show(task.title, share, task.cover) },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(R.drawable.ic_more_share),
                        contentDescription = "分享",
                        modifier = Modifier.size(s.scalePx(17)),
                        tint = Color(0xFF8A8172)
                    )
                }
            }
            // The button only reports the press. The font level is changed by whoever supplies
            // onFontSize.
            FontSizeButton(onFontSize)
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFECDCC8))
        )
        // The weight makes the text section fill everything below the header and the divider. The
        // three nullable states pass through as they arrive.
        LearnTextSection(
            taskId,
            task.content,
            task.title,
            onReadComplete,
            Modifier
                .weight(1f)
                .fillMaxWidth(),
            fontLevel,
            dwelled,
            reachedBottom,
            reported
        )
    }
}

/**
 * A pill-shaped button: a corner radius of 20 on a height of 40 makes fully round ends. The clip
 * comes before clickable, so the press feedback stays inside the shape.
 */
@Composable
fun FontSizeButton(onClick: () -> Unit) {
    val s = rememberDesignScale()
    Box(
        Modifier
            .height(s.scalePx(40))
            .clip(RoundedCornerShape(s.scalePx(20)))
            .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(s.scalePx(20)))
            .clickable(onClick = onClick)
            .padding(horizontal = s.scalePx(18)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            "A 字号",
            color = Color(0xFF5B554C),
            fontSize = s.scaleSp(13)
        )
    }
}

@Composable
fun LearnScreen(
    task: TaskContent?,
    taskId: Int,
    catalog: CourseCatalog?,
    share: ShareContent?,
    nav: NavActions,
    onSwitchTask: (Int) -> Unit,
    onReadComplete: () -> Unit,
    dwelled: MutableState<Boolean>?,
    reachedBottom: MutableState<Boolean>?,
    reported: MutableState<Boolean>?
) {
    // Starts at 0 and has no upper bound here, so three presses give 3. remember keeps it across
    // recompositions but not after LearnScreen leaves composition.
    val fontLevel = remember { mutableIntStateOf(0) }
    // A width of 1366 is assumed while the screen size is not known.
    val paneWidth = railWidth(LocalDesignSize.current?.width ?: 1366, true)
    Box(
        Modifier
            .fillMaxSize()
            .background(AppColors.Page)
    ) {
        NavItemRow(
            paneWidth.toFloat(),
            listPane = { CatalogPanel(catalog, taskId, nav, onSwitchTask) }
        ) {
            // While the task is null the content pane stays empty, and the catalog pane still
            // renders.
            if (task != null) {
                TaskHeader(
                    task,
                    taskId,
                    share,
                    fontLevel.intValue,
                    { fontLevel.intValue += 1 },
                    onReadComplete,
                    dwelled,
                    reachedBottom,
                    reported
                )
            }
        }
    }
}
