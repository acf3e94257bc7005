/*
 * Saves the trimmed bio through AuthRepo, then closes the editor and reloads the profile into
 * user; on failure the editor stays open and a toast shows.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.UserInfo

internal suspend fun SaveBioCoroutine(
    ctx: Context,
    bio: MutableState<String>,
    editingBio: MutableState<Boolean>,
    user: MutableState<UserInfo?>
) {
    val r = AuthRepo.updateProfile(bio = bio.value.trim())
    if (r.isSuccess()) {
        setDialogFlag(editingBio, false)
        Toast.makeText(ctx, "简介已更新", Toast.LENGTH_SHORT).show()
        // A failed refresh leaves user unchanged and shows no error, since the save itself already
        // succeeded.
        val loaded = AuthRepo.refreshUserInfo()
        if (loaded.isSuccess()) loaded.data?.let { user.value = it }
    } else {
        Toast.makeText(ctx, r.msg.ifBlank { "保存失败" }, Toast.LENGTH_SHORT).show()
    }
}
