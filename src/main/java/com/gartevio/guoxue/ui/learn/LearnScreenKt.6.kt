/*
 * Shows a course's notes beside a lesson, lets the user add typed or handwritten notes, and on
 * phones lets a note's time label seek the player. The panel loads the list with
 * planNotes(courseId) whenever lessonId changes. Each save runs savePlanNote or saveDrawing on the
 * IO dispatcher, calls planNotes again, and writes the result back on the main thread. The saving
 * flag is set before each request and cleared on success or failure, and it gates the text save
 * button and the Enter key. The request helpers turn an unsuccessful server reply into an
 * exception whose message the panel shows as a toast.
 */
package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.widget.Toast
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.NoteListRequest
import com.gartevio.guoxue.data.RecordListRepo
import com.gartevio.guoxue.net.WebUrls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun notesPanel(lessonId: Int, courseId: Int, modifier: Modifier, playerControls: PlayerControls?) {
    val ds = rememberDesignScale()
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val layoutMode = LocalGxLayoutMode.current
    // items and loading are keyed on lessonId, so switching lessons drops the old list and shows
    // the spinner until the new load ends; the draft and composer state below are not keyed and
    // carry over.
    var items by remember(lessonId) { mutableStateOf<List<NoteItem>>(emptyList()) }
    var loading by remember(lessonId) { mutableStateOf(true) }
    var newNote by remember { mutableStateOf("") }
    var saving by remember { mutableStateOf(false) }
    var showComposer by remember { mutableStateOf(false) }
    var captionedBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var finalizeStrokeCount by remember { mutableStateOf(0) }

    // If this request throws, loading is cleared and the error message is shown as a toast.
    // A change of lessonId cancels this load and starts a new one.
    LaunchedEffect(lessonId) { withContext(Dispatchers.IO) { runCatching { val data = planNotes(courseId); withContext(Dispatchers.Main) { items = data; loading = false } }
        .onFailure { withContext(Dispatchers.Main) { loading = false; Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show() } } } }

    // playback position handed to newly saved notes
    val positionSec = (playerControls?.positionSec?.invoke() ?: 0L).toInt()
    // The handwriting entry needs a non-phone layout and PencilSupport.isAvailable() returning
    // true, so phones never show it.
    val pencilEnabled = layoutMode != LayoutMode.PHONE && PencilSupport.isAvailable()

    if (layoutMode != LayoutMode.PHONE) {
        DisposableEffect(showComposer) { onDispose { } }
        DisposableEffect(Unit) { onDispose { } }
    }

    // onSave hides the sheet before the upload starts; on failure only a toast is shown, and
    // nothing in this panel keeps the bitmap.
    if (showComposer) PencilNoteComposerSheet(baseImage = captionedBitmap, atSec = positionSec, onCancel = { showComposer = false },
        onSave = { bitmap, title -> showComposer = false; saving = true; scope.launch(Dispatchers.IO) {
            runCatching {
                // positionSec is the value captured when this lambda was built during composition,
                // not a fresh reading of the player at save time.
                saveDrawing(lessonId, courseId, positionSec, bitmap, title)
                val refreshed = planNotes(courseId)
                // The list is replaced with the refetched one rather than appended to, so it shows
                // exactly what the server returned.
                withContext(Dispatchers.Main) { items = refreshed; finalizeStrokeCount = 0; saving = false; Toast.makeText(ctx, "笔记已保存", Toast.LENGTH_SHORT).show() }
            }.onFailure { withContext(Dispatchers.Main) { saving = false; Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show() } }
        } })

    Column(modifier.padding(horizontal = ds.scalePx(18))) {
        // On non-phone layouts an Enter key-up anywhere in this row saves the draft, following the
        // same steps as the save button.
        Row(Modifier.fillMaxWidth().padding(top = ds.scalePx(14))
            .then(if (layoutMode != LayoutMode.PHONE) Modifier.onKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && event.key == Key.Enter && newNote.isNotBlank() && !saving) {
                    // saving is set before launching, so a second Enter or tap during the request
                    // fails the !saving test; trimming saves "  读书 " as "读书".
                    saving = true; val text = newNote.trim()
                    scope.launch(Dispatchers.IO) {
                        // newNote is cleared only on success, so after a failure the typed text
                        // stays for a retry.
                        runCatching { savePlanNote(lessonId, courseId, positionSec, text); val data = planNotes(courseId); withContext(Dispatchers.Main) { items = data; newNote = ""; saving = false; Toast.makeText(ctx, "笔记已保存", Toast.LENGTH_SHORT).show() } }
                            .onFailure { withContext(Dispatchers.Main) { saving = false; Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show() } }
                    }
                    // Returning true consumes the Enter key-up; other keys, or Enter with a blank
                    // draft or a save in progress, are passed on.
                    true
                } else false
            } else Modifier),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(ds.scalePx(10))) {
            // weight(1f) gives the input all of the row width the save button leaves.
            Box(Modifier.weight(1f).heightIn(min = ds.scalePx(38)).clip(RoundedCornerShape(ds.scalePx(10))).background(AppColors.Card)
                .border(1.dp, Color(0xFFE6DDCC), RoundedCornerShape(ds.scalePx(10))).padding(horizontal = ds.scalePx(12), vertical = ds.scalePx(10)),
                contentAlignment = Alignment.CenterStart) {
                // The hint sits under the text field in the Box and shows only for an empty draft;
                // a draft of only spaces hides it while saving stays disabled.
                if (newNote.isEmpty()) Text("记一条这节课的笔记…", color = AppColors.TextWeak, fontSize = ds.scaleSp(12.5))
                BasicTextField(value = newNote, onValueChange = { newNote = it }, modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = AppColors.Ink, fontSize = ds.scaleSp(12.5)),
                    cursorBrush = SolidColor(AppColors.Primary))
            }
            // Colour and enabled state use the same test, so the button is grey exactly when a tap
            // does nothing.
            Box(Modifier.clip(RoundedCornerShape(ds.scalePx(14)))
                .background(if (newNote.isNotBlank() && !saving) AppColors.Primary else AppColors.TextWeak)
                .clickable(enabled = newNote.isNotBlank() && !saving) {
                    saving = true; val text = newNote.trim()
                    scope.launch(Dispatchers.IO) {
                        runCatching { savePlanNote(lessonId, courseId, positionSec, text); val data = planNotes(courseId); withContext(Dispatchers.Main) { items = data; newNote = ""; saving = false; Toast.makeText(ctx, "笔记已保存", Toast.LENGTH_SHORT).show() } }
                            .onFailure { withContext(Dispatchers.Main) { saving = false; Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show() } }
                    }
                }.padding(horizontal = ds.scalePx(14), vertical = ds.scalePx(9))) {
                Text("保存", color = Color.White, fontSize = ds.scaleSp(12.5))
            }
        }
        if (pencilEnabled) {
            Text("✎ 手写笔记(Pencil)", color = AppColors.Primary, fontSize = ds.scaleSp(12.5),
                modifier = Modifier.padding(top = ds.scalePx(8)).clip(RoundedCornerShape(ds.scalePx(10))).background(AppColors.PrimarySoft)
                    .clickable { showComposer = true }.padding(horizontal = ds.scalePx(12), vertical = ds.scalePx(8)))
        }
        when {
            // loading is checked first, so the spinner covers the empty list until the first load
            // ends; after a failed load, loading is false and items empty, so the empty message
            // shows.
            loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.Primary) }
            items.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("这门课还没有笔记", color = AppColors.TextSecondary, fontSize = ds.scaleSp(13)) }
            else -> LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(top = ds.scalePx(12), bottom = ds.scalePx(20)),
                verticalArrangement = Arrangement.spacedBy(ds.scalePx(8))) {
                items(items) { row ->
                    Row(Modifier.fillMaxWidth().let { base ->
                        when (layoutMode) {
                            // Rows are focusable only outside the phone layout; phones get a plain
                            // row.
                            LayoutMode.PHONE -> base
                            else -> base.focusable()
                        }
                    }, verticalAlignment = Alignment.Top) {
                        // A 6dp dot shifted 4dp above the row top marks each note.
                        Box(Modifier.size(6.dp).align(Alignment.Top).offset(y = -4.dp).background(AppColors.Primary, CircleShape))
                        Spacer(Modifier.width(ds.scalePx(8)))
                        Row(Modifier.weight(1f), verticalAlignment = Alignment.Top) {
                            // A thumbnail appears only when the note has an image path; the path
                            // goes through WebUrls.resolveMediaUrl first, and Fit keeps the whole
                            // image inside the 36-unit box.
                            if (row.image.isNotBlank()) { AsyncImage(WebUrls.resolveMediaUrl(row.image), null, Modifier.size(ds.scalePx(36)).border(1.dp, AppColors.Border, RoundedCornerShape(ds.scalePx(4))), contentScale = ContentScale.Fit); Spacer(Modifier.width(ds.scalePx(6))) }
                            Text(row.content, color = AppColors.Ink, fontSize = ds.scaleSp(13), lineHeight = ds.scaleSp(20), modifier = Modifier.weight(1f))
                        }
                        Spacer(Modifier.width(ds.scalePx(8)))
                        Box(Modifier.clip(RoundedCornerShape(ds.scalePx(10))),
                            contentAlignment = Alignment.TopStart) {
                            Text("${formatNoteTime(row.at_sec)} ↗", color = AppColors.Primary, fontSize = ds.scaleSp(12.5), fontWeight = FontWeight.SemiBold)
                            // On phones a transparent overlay the size of the label takes the tap
                            // and seeks to the note's second; with null playerControls the tap
                            // does nothing, and other layouts get no tap handler here.
                            if (layoutMode == LayoutMode.PHONE) Box(Modifier.matchParentSize().clickable { playerControls?.seekToSec?.invoke(row.at_sec.toLong()) })
                        }
                    }
                }
            }
        }
    }
}

// The plan's notes; a failed call throws with the server's message.
private suspend fun planNotes(planId: Int): List<NoteItem> {
    // Only the plan id is sent, and the other two request fields stay null; the panel passes
    // courseId as that id.
    val r = RecordListRepo.noteList(NoteListRequest(planId, null, null))
    // check throws IllegalStateException carrying the server's msg, or the fallback text when msg
    // is blank; the panel's onFailure shows that message.
    check(r.isSuccess) { r.msg.ifBlank { "笔记加载失败" } }
    // A successful reply with null data or a null list counts as no notes.
    return r.data?.list ?: emptyList()
}

/**
 * The panel passes lessonId as taskId and courseId as planId; text notes leave image empty, while
 * drawings pass the uploaded path.
 */
private suspend fun savePlanNote(taskId: Int, planId: Int, atSec: Int, text: String, image: String = "") {
    val r = RecordListRepo.saveNote(null, taskId, planId, text, atSec, image)
    // An unsuccessful reply throws here, so callers skip the refresh that follows and go straight
    // to their failure branch.
    check(r.isSuccess) { r.msg.ifBlank { "保存失败" } }
}

// Uploads the handwriting as PNG, then saves it as a note with its title.
private suspend fun saveDrawing(taskId: Int, planId: Int, atSec: Int, bitmap: Bitmap, title: String) {
    // The whole bitmap is encoded in memory; PNG is lossless, so Android ignores the quality value
    // of 100.
    val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    // Sent as form field "file" with file name note.png and media type image/png.
    val part = MultipartBody.Part.createFormData("file", "note.png", png.toRequestBody("image/png".toMediaType()))
    val up = RecordListRepo.safeCall { RecordListRepo.api.uploadNoteImage(part) }
    // The upload must succeed and also return data; otherwise this throws and no note is saved, so
    // a failed upload never produces a note without its image.
    check(up.isSuccess && up.data != null) { up.msg.ifBlank { "图片上传失败,请重试" } }
    // The check above makes up.data non-null here; an empty title falls back to the default label,
    // while a title made only of spaces is kept as it is.
    savePlanNote(taskId, planId, atSec, title.ifEmpty { "手写笔记" }, up.data!!.path)
}
