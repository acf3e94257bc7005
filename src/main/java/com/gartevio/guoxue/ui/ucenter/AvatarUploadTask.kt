/*
 * Uploads a new avatar. AvatarImageReader runs on Dispatchers.IO, and its JPEG bytes are sent as a
 * multipart "file" part through AuthRepo.safeCall. On success the user info is fetched again and
 * written to userState. The caller's uploadingState is cleared when the read fails and again once
 * the upload call returns. Toasts are shown after withContext has returned to the caller's
 * context.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.uploadAvatarAction
import com.gartevio.guoxue.data.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AvatarUploadTask(
    private val ctx: Context,
    private val uri: Uri,
    private val uploadingState: MutableState<Boolean>,
    private val userState: MutableState<UserInfo?>
) {
    suspend operator fun invoke() {
        val (content, errorMsg) = withContext(Dispatchers.IO) {
            AvatarImageReader(
                ctx,
                uri
            )()
        }
        // Either a message or missing bytes counts as failure; the fallback text covers a null
        // message.
        if (errorMsg != null || content == null) {
            uploadingState.value = false
            Toast.makeText(ctx, errorMsg ?: "读取图片失败", Toast.LENGTH_SHORT).show()
            return@invoke
        }
        val body = content.toRequestBody("image/jpeg".toMediaType())
        // The field name and filename are what the server receives; the bytes are always JPEG
        // because the reader encodes them that way.
        val part = MultipartBody.Part.createFormData("file", "avatar.jpg", body)
        val r =
            AuthRepo.safeCall { uploadAvatarAction(part) }
        // Cleared before the refresh, so the busy flag stops while the user info is still loading.
        uploadingState.value = false
        if (r.isSuccess) {
            val newUrl = r.data?.url
            // A successful response with a blank or missing url falls through to the failure toast
            // below.
            if (!(newUrl ?: "").isBlank()) {
                Toast.makeText(ctx, "头像已更新", Toast.LENGTH_SHORT).show()
                val info = AuthRepo.refreshUserInfo()
                // If the refresh fails, userState keeps the old value and shows the old avatar.
                if (info.isSuccess) {
                    info.data?.let { userState.value = it }
                }
                return@invoke
            }
        }
        Toast.makeText(
            ctx,
            if (r.msg.isBlank()) "上传失败" else r.msg,
            Toast.LENGTH_SHORT
        ).show()
    }
}
