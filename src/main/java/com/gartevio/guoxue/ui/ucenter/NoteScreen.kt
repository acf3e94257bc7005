/*
 * Shows the user's course notes and lets them write, edit and delete notes, all backed by
 * RecordListRepo. One composable holds the shared state: the loaded notes, a loading flag, the
 * note open in the editor, the note pending deletion, and the selected note id. In split layout,
 * rendering is handed to another NoteScreen overload through callbacks that set this state.
 * Otherwise the list is drawn here, with loading, empty and filled states. The edit and delete
 * dialogs are driven only by the editing and deleting state, so they appear in both layouts, and
 * each successful save or delete reloads the list.
 */
package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.NoteListRequest
import com.gartevio.guoxue.data.RecordListRepo
import com.gartevio.guoxue.ui.common.FontScale
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats note timestamps as zero-padded month-day and 24-hour time. It is built once at file
 * level and reused for every row.
 */
private val noteTimeFmt = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

/**
 * Entry composable for the notes screen; nav is used for going back and is passed through to the
 * split-layout overload.
 */
@Composable
fun NoteScreen(nav: NavActions) {
    val density = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val layoutMode = LocalGxLayoutMode.current
    var notes by remember { mutableStateOf(emptyList<NoteItem>()) }
    var loading by remember { mutableStateOf(true) }
    var editing by remember { mutableStateOf<NoteItem?>(null) }
    var deleting by remember { mutableStateOf<NoteItem?>(null) }
    var selectedId by remember { mutableStateOf<Int?>(null) }

    // Fetches the note list with an all-null request. Only a successful result with a non-null
    // page replaces notes; on failure the previous list stays, and any exception reaches the
    // caller. In split mode the current selection is kept if it is still in the list, otherwise it
    // falls back to the first note. For example, selectedId 7 with ids [3, 5] becomes 3, and an
    // empty list gives null.
    suspend fun loadNotes() {
        val result = RecordListRepo.noteList(NoteListRequest(null, null, null))
        if (result.isSuccess) {
            val page = result.data
            if (page != null) {
                notes = page.list
                if (layoutMode == LayoutMode.SPLIT) {
                    val keep =
                        selectedId?.takeIf { id -> notes.any { it.id == id } } ?: notes.firstOrNull()?.id
                    selectedId = keep
                }
            }
        }
    }

    // In split mode, pick the first note when nothing is selected yet.
    fun selectFirstIfNeeded(active: Boolean) {
        // The effect passes its own isActive here, so the selection is only set while that
        // coroutine is still running.
        if (active && layoutMode == LayoutMode.SPLIT && selectedId == null) {
            selectedId = notes.firstOrNull()?.id
        }
    }

    // Split mode passes everything positionally. The callbacks change the selection, open the
    // editor on a blank NoteItem for a new note, open it on an existing note, or ask to delete
    // one.
    if (layoutMode == LayoutMode.SPLIT) {
        NoteScreen(
            nav,
            notes,
            loading,
            selectedId,
            { selectedId = it },
            { editing = NoteItem() },
            { editing = it },
            { deleting = it }
        )
        // Keyed on Unit, so the load runs once per entry into composition. The finally block
        // clears the loading flag even if the load throws or is cancelled.
        LaunchedEffect(Unit) {
            try {
                loadNotes()
                // This covers the case where loadNotes changed nothing, such as a failed result,
                // by selecting from whatever notes already holds.
                selectFirstIfNeeded(isActive)
            } finally {
                loading = false
            }
        }
    } else {
        // Single-column layout: a top bar, then a spinner, an empty state or the list, tested in
        // that order.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.Background)
        ) {
            // The bar's action opens the editor on a blank NoteItem, the same as the empty-state
            // button below.
            TopBar("课程笔记", { nav.pop() }) {
                Text(
                    text = "写笔记",
                    modifier = Modifier.clickable { editing = NoteItem() },
                    color = AppColors.Primary,
                    fontSize = density.scaleSp(12.5)
                )
            }
            // The spinner takes precedence, so the empty state is only shown once loading has
            // finished.
            if (loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            } else if (notes.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = "还没有笔记",
                            color = AppColors.Ink,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = GxSerifFamily
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = "学习时随手记，重点不再丢",
                            color = AppColors.TextWeak,
                            fontSize = 12.sp
                        )
                        Spacer(Modifier.height(14.dp))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .background(AppColors.Primary)
                                .clickable { editing = NoteItem() }
                                .padding(horizontal = 22.dp, vertical = 8.dp)
                        ) {
                            Text(
                                text = "写第一条笔记",
                                color = Color.White,
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = density.scalePx(18),
                        top = density.scalePx(13),
                        end = density.scalePx(18),
                        bottom = density.scalePx(22)
                    ),
                    verticalArrangement = Arrangement.spacedBy(density.scalePx(11))
                ) {
                    // Rows are keyed by note id, which LazyColumn requires to be unique within the
                    // list.
                    items(notes, key = { it.id }) { note ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(density.scalePx(14)))
                                .background(AppColors.Surface)
                                .border(1.dp, AppColors.Border, RoundedCornerShape(density.scalePx(14)))
                                .clickable { editing = note }
                                .padding(density.scalePx(13))
                        ) {
                            // Font size goes through FontScale.scaleDp with the context and then
                            // the design scale. Content longer than four lines is cut off.
                            Text(
                                text = note.content,
                                color = AppColors.Ink,
                                fontSize = density.scaleSp(FontScale.scaleDp(ctx, 13.5f)),
                                lineHeight = density.scaleSp(FontScale.scaleDp(ctx, 22.0f)),
                                maxLines = 4
                            )
                            Spacer(Modifier.height(density.scalePx(8)))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The meta line is the task title in book-title brackets plus a
                                // separator, skipped when the title is blank, followed by the
                                // time.
                                val meta = buildString {
                                    if (!note.task_title.isBlank()) {
                                        append("《" + note.task_title + "》 · ")
                                    }
                                    append(
                                        noteTimeFmt.format(
                                            Date((if (note.updated_time > 0L) note.updated_time else note.created_time) * 1000)
                                        )
                                    )
                                }
                                Text(
                                    text = meta,
                                    modifier = Modifier.weight(1f),
                                    color = AppColors.TextSecondary,
                                    fontSize = density.scaleSp(10.5)
                                )
                                Text(
                                    text = "删除",
                                    modifier = Modifier
                                        .clickable { deleting = note }
                                        .padding(start = density.scalePx(10)),
                                    color = AppColors.TextSecondary,
                                    fontSize = density.scaleSp(11.5)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Same one-time load as in split mode, without any selection handling.
        LaunchedEffect(Unit) {
            try {
                loadNotes()
            } finally {
                loading = false
            }
        }
    }

    // The editor is open whenever editing is non-null.
    editing?.let { note ->
        var text by remember(note.id) { mutableStateOf(note.content) }
        AlertDialog(
            onDismissRequest = { editing = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // Saving passes the note's id with the draft text. On success the dialog
                        // closes and the list reloads. On failure a toast shows the result message
                        // and the dialog stays open with the draft kept.
                        val result = RecordListRepo.saveNote(note.id, text)
                        if (result.isSuccess) {
                            editing = null
                            loadNotes()
                        } else {
                            Toast.makeText(ctx, result.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }) {
                    Text("保存")
                }
            },
            dismissButton = {
                TextButton(onClick = { editing = null }) {
                    Text("取消")
                }
            },
            title = {
                Text(
                    text = if (note.id > 0) "编辑笔记" else "写笔记",
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily
                )
            },
            text = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppColors.Background)
                        .padding(12.dp)
                ) {
                    // BasicTextField has no placeholder of its own. The hint is drawn in the same
                    // Box underneath the field and only while the draft is empty.
                    if (text.isEmpty()) {
                        Text(
                            text = "记录这一刻的学习心得…",
                            color = AppColors.TextSecondary,
                            fontSize = 13.sp
                        )
                    }
                    BasicTextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = AppColors.Ink,
                            fontSize = 13.sp,
                            lineHeight = 21.sp
                        ),
                        cursorBrush = SolidColor(AppColors.Primary)
                    )
                }
            },
            containerColor = AppColors.Surface
        )
    }

    // The delete confirmation is open whenever deleting is non-null.
    deleting?.let { note ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        // On success the dialog closes, the selection is cleared and the list
                        // reloads. On failure a toast shows the result message and the dialog
                        // stays open.
                        val result = RecordListRepo.deleteNote(note.id)
                        if (result.isSuccess) {
                            deleting = null
                            // Clearing the selection before reloading means a failed reload cannot
                            // leave selectedId pointing at the deleted note. A successful
                            // split-mode reload then picks the first note.
                            if (selectedId == note.id) {
                                selectedId = null
                            }
                            loadNotes()
                        } else {
                            Toast.makeText(ctx, result.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }) {
                    Text("删除")
                }
            },
            dismissButton = {
                TextButton(onClick = { deleting = null }) {
                    Text("取消")
                }
            },
            title = {
                Text("删除笔记")
            },
            text = {
                Text("删除后无法恢复")
            },
            containerColor = AppColors.Surface
        )
    }
}
