/*
 * Saves the nickname exactly as given, without trimming, then closes the editor and refreshes user
 * from AuthRepo; on failure it shows the server message or a fallback.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.UserInfo

internal suspend fun SaveNicknameCoroutine(
    nick: String,
    ctx: Context,
    editingNick: MutableState<Boolean>,
    user: MutableState<UserInfo?>,
) {
    val r = AuthRepo.updateProfile(nickname = nick)
    if (r.isSuccess()) {
        setEditingFlag(editingNick, false)
        Toast.makeText(ctx, "昵称已更新", Toast.LENGTH_SHORT).show()
        val loaded = AuthRepo.refreshUserInfo()
        // user is replaced only when the refresh succeeds and carries data; otherwise the old
        // value stays.
        if (loaded.isSuccess()) loaded.data?.let { user.value = it }
    } else {
        Toast.makeText(ctx, r.msg.ifBlank { "保存失败" }, Toast.LENGTH_SHORT).show()
    }
}
