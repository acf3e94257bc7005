/*
 * Renders the notes screen as two panes: a list of the user's notes beside the full text of one
 * note. NoteScreen picks the pane width, resolves which note to show and hands both panes to
 * NavItemRow. NoteListScreen draws each entry through NoteListItem, and NoteDetailPanel shows the
 * resolved note. Selection lives with the caller: these functions only read selectedId and report
 * taps through onSelect, onNewNote, onEdit and onDelete. formatTimestamp turns a note's stored
 * seconds into the time text shown in both panes.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.ui.common.FontScale
import com.gartevio.guoxue.ui.common.hoverLift
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavItemRow
import com.gartevio.guoxue.ui.nav.railWidth
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.LocalDesignSize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the note whenever one is passed, even while loading is true. The spinner or the hint text
 * appears only when note is null, and loading chooses between them.
 */
@Composable
fun NoteDetailPanel(note: NoteItem?, loading: Boolean, onEdit: (NoteItem) -> Unit, onDelete: (NoteItem) -> Unit) {
    val context = LocalContext.current
    if (note != null) {
        Column(modifier = Modifier.fillMaxSize().background(AppColors.Page)) {
            Row(modifier = Modifier.fillMaxWidth().height(64.dp).background(AppColors.Card).padding(horizontal = 32.dp), verticalAlignment = Alignment.CenterVertically) {
                // A blank or empty task title falls back to the label 笔记 (note). The one-line
                // ellipsis keeps a long title from pushing the time and actions out of the bar.
                Text(text = note.task_title.ifBlank { "笔记" }, color = AppColors.Ink, fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // The weighted spacer takes all leftover width, so the time and the 编辑 (edit) and
                // 删除 (delete) actions sit at the right end of the bar.
                Spacer(modifier = Modifier.weight(1.0f))
                Text(text = formatTimestamp(note), color = AppColors.TextSecondary, fontSize = 12.5.sp)
                Spacer(modifier = Modifier.width(18.dp))
                // Each action lambda captures the note being shown, so the callback receives that
                // item itself rather than an id.
                Text(text = "编辑", color = AppColors.Primary, fontSize = 13.sp, modifier = Modifier.clickable { onEdit(note) })
                Spacer(modifier = Modifier.width(18.dp))
                Text(text = "删除", color = AppColors.TextWeak, fontSize = 13.sp, modifier = Modifier.clickable { onDelete(note) })
            }
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
            // Body text size and line height follow the user's font scale
            val bodySize = FontScale.scaleDp(context, 14.5f)
            val bodyLineHeight = FontScale.scaleDp(context, 24.0f)
            // verticalScroll comes before padding, so the 28dp inset scrolls with the text while
            // the header row above stays fixed.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(28.dp)) {
                Text(text = note.content, color = AppColors.Ink, fontSize = bodySize.sp, lineHeight = bodyLineHeight.sp)
            }
        }
    } else {
        Box(modifier = Modifier.fillMaxSize().background(AppColors.Page), contentAlignment = Alignment.Center) {
            if (loading) {
                CircularProgressIndicator(color = AppColors.Primary)
            } else {
                Text(text = "选择左侧笔记查看详情", color = AppColors.TextSecondary, fontSize = 13.sp)
            }
        }
    }
}

/**
 * Loading takes precedence over the list. While loading is true the spinner replaces the entries
 * even if notes is non-empty. The empty-state message shows only when loading is false and there
 * are no notes.
 */
@Composable
fun NoteListScreen(nav: NavActions, notes: List<NoteItem>, loading: Boolean, selectedId: Int?, onSelect: (Int) -> Unit, onNewNote: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Card)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp).padding(top = 16.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = "‹", color = Color(0xFF3A352D), fontSize = 22.sp, modifier = Modifier.clickable { nav.pop() })
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = "我的笔记", color = AppColors.Ink, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
            Spacer(modifier = Modifier.weight(1.0f))
            // 写笔记 (write note) only forwards the tap to onNewNote, and the caller creates the
            // note.
            Text(text = "写笔记", color = AppColors.Primary, fontSize = 12.5.sp, modifier = Modifier.clickable(onClick = onNewNote))
        }
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp).padding(bottom = 14.dp).height(40.dp)
                .clip(RoundedCornerShape(20.dp)).background(AppColors.Page)
                .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(20.dp)).padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(text = "搜索笔记内容", color = Color(0xFFC2B8A4), fontSize = 13.sp)
        }
        if (loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else if (notes.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = "还没有笔记", color = AppColors.Ink, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily)
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(text = "学习时随手记，重点不再丢", color = AppColors.TextSecondary, fontSize = 12.sp)
                }
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 18.dp)) {
                // Each note's id is its item key, so ids must be unique; Compose rejects duplicate
                // keys in a lazy list.
                items(notes, key = { it.id }) { note ->
                    val selected = selectedId != null && note.id == selectedId
                    // A null selectedId highlights no entry, even when NoteScreen shows the first
                    // note in the detail pane.
                    NoteListItem(note, selected) { onSelect(note.id) }
                }
            }
        }
    }
}

/**
 * selected switches the background, border, title colour and title weight, and its negation is
 * passed to hoverLift. clip precedes background and border so both follow the rounded corners.
 * clickable precedes padding so the whole padded card takes taps.
 */
@Composable
fun NoteListItem(note: NoteItem, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp).clip(RoundedCornerShape(12.dp))
            .background(if (selected) AppColors.PrimarySoft else Color.Transparent)
            .border(1.dp, if (selected) Color(0xFFE3CFC0) else Color.Transparent, RoundedCornerShape(12.dp))
            .hoverLift(!selected).clickable(onClick = onClick).padding(13.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = note.task_title.ifBlank { "笔记" }, color = if (selected) AppColors.Primary else AppColors.Ink, fontSize = 12.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium, modifier = Modifier.weight(1.0f), overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(text = formatTimestamp(note), color = AppColors.TextWeak, fontSize = 11.sp)
        }
        Spacer(modifier = Modifier.height(7.dp))
        // The preview stops at two lines with an ellipsis, and the detail pane shows the full
        // text.
        Text(text = note.content, color = AppColors.TextSecondary, fontSize = 12.5.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
    }
}

@Composable
fun NoteScreen(nav: NavActions, notes: List<NoteItem>, loading: Boolean, selectedId: Int?, onSelect: (Int) -> Unit, onNewNote: () -> Unit, onEdit: (NoteItem) -> Unit, onDelete: (NoteItem) -> Unit) {
    // With no design size in the composition, the width falls back to 1366 before railWidth
    // derives the list pane width from it.
    val screenWidth = LocalDesignSize.current?.width ?: 1366
    val paneWidth = railWidth(screenWidth, true)
    // Fall back to the first note when nothing matches the selection
    val selected = notes.firstOrNull { it.id == selectedId } ?: notes.firstOrNull()
    // The list pane gets the raw selectedId, but the detail pane gets the resolved note. With a
    // null or unknown id, the detail shows the first note while no entry is highlighted. With an
    // empty list, the detail gets null.
    NavItemRow(
        paneWidth.toFloat(),
        listPane = { NoteListScreen(nav, notes, loading, selectedId, onSelect, onNewNote) },
        contentPane = { NoteDetailPanel(selected, loading, onEdit, onDelete) }
    )
}

/** Note times in the detail pane; used from composition on the main thread only. */
private val noteDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

/**
 * Uses updated_time when it is positive and created_time otherwise. Both are seconds, multiplied
 * by 1000 because Date takes milliseconds; for example, updated_time 0 and created_time 90 give
 * Date(90000). When neither value is positive the result is an empty string, so the time slot
 * stays blank.
 */
fun formatTimestamp(n: NoteItem): String {
    val seconds = if (n.updated_time > 0L) n.updated_time else n.created_time
    return if (seconds > 0L) noteDateFormat.format(Date(seconds * 1000)) else ""
}
