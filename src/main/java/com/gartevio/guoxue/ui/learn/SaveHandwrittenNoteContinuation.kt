/*
 * Saves a handwritten note in stages. First it encodes the bitmap to PNG on the IO dispatcher,
 * shrinking it until it fits a size limit. Then it uploads the image as a multipart file and saves
 * a note that points to the returned path. If the upload fails or the path is rejected, a
 * non-empty caption is still saved as a text-only note. Every exit calls dismissNotes(saving)
 * before any message is shown, and each successful save reloads `notes` through
 * fetchTaskList(planId, notes).
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.graphics.scale
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.data.RecordListRepo
import com.gartevio.guoxue.data.SaveNoteAction
import com.gartevio.guoxue.data.UploadImageContinuation
import com.gartevio.guoxue.ui.nav.NoteImagePathValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import kotlin.math.pow

internal class SaveHandwrittenNoteContinuation(
    private val context: Context,
    private val taskId: Int,
    private val planId: Int,
    private val caption: String,
    private val atSec: Int,
    private val bitmap: Bitmap,
    private val saving: MutableState<Boolean>,
    private val notes: MutableState<List<NoteItem>>,
) {
    suspend operator fun invoke() {
        // A null result means that no scaled version fit within the byte limit, or the image
        // became too small to try again.
        val jpg = withContext(Dispatchers.IO) { PngEncodeContinuation(bitmap)() }
        if (jpg == null) {
            dismissNotes(saving); Toast.makeText(context,"图片处理失败,请重试",Toast.LENGTH_SHORT).show(); return
        }
        val body = jpg.toRequestBody("image/png".toMediaType())
        val part = MultipartBody.Part.createFormData("file", "note.png", body)
        val up = RecordListRepo.safeCall(UploadImageContinuation(part, null))
        // A missing path becomes an empty string, so the validator decides whether it counts; the
        // upload result is kept for its message at 232.
        val path = up.data?.path ?: ""
        if (up.isSuccess && NoteImagePathValidator.isValidNotePath(path)) {
            val noteId = null
            // An empty caption falls back to a default title, so an image note is never saved
            // without a title.
            val title = caption.ifEmpty { "手写笔记" }
            val r = RecordListRepo.safeCall(SaveNoteAction(noteId, taskId, planId, title, atSec, path, null))
            dismissNotes(saving)
            if (r.isSuccess) fetchTaskList(planId, notes)
            else Toast.makeText(context,r.msg.ifBlank{"保存失败"},Toast.LENGTH_SHORT).show()
            return
        }
        // This is reached only when the upload failed or returned an invalid path; with a caption,
        // the text is still saved without the image.
        if (caption.isNotEmpty()) {
            val r = RecordListRepo.saveNote(null, taskId, planId, caption, atSec)
            dismissNotes(saving)
            Toast.makeText(context,
                if(r.isSuccess)"图片上传失败,已保存文字内容" else r.msg.ifBlank{"保存失败"},
                Toast.LENGTH_SHORT).show()
            if (r.isSuccess) fetchTaskList(planId, notes)
            return
        }
        // This is reached when the upload failed and there is no caption, so nothing is saved and
        // the server message is shown, or a default one.
        dismissNotes(saving)
        Toast.makeText(context, up.msg.ifBlank{"图片上传失败,请重试"},Toast.LENGTH_SHORT).show()
    }

    private class PngEncodeContinuation(private val bitmap: Bitmap) {
        /**
         * This is 5 × 1024 × 1024 = 5,242,880 bytes, the largest PNG accepted for upload.
         */
        private val maxBytes = 5L*1024*1024
        operator fun invoke(): ByteArray? {
            for (step in 0..7) {
                // Step 0 keeps full size, and step k scales by 0.75^k; for a 1000×800 bitmap, step
                // 1 gives 750×600 and step 7 (about 0.133) gives 133×106.
                val ratio = if(step<=0)1.0 else 0.75.pow(step.toDouble())
                val w = (bitmap.width*ratio).toInt(); val h = (bitmap.height*ratio).toInt()
                // If either side drops below 10 px, the loop stops early with null instead of
                // producing an unreadable image.
                if(w<10||h<10) return null
                // Step 0 compresses the original bitmap itself, and each later step compresses a
                // fresh scaled copy made from the original, not from the previous step.
                val bm = if(step==0) bitmap else bitmap.scale(w,h)
                val baos = ByteArrayOutputStream()
                bm.compress(Bitmap.CompressFormat.PNG,100,baos)  // 手写笔记用PNG无损,不经JPEG压缩
                val result = baos.toByteArray()
                // The first encoding within the limit is returned; after eight failed attempts,
                // steps 0 to 7, the result is null.
                if(result.size.toLong()<=maxBytes) return result
            }
            return null
        }
    }
}
