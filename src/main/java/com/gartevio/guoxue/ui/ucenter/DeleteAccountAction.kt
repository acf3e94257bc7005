/*
 * Sends the code held in code.value to AuthRepo.deleteAccount and returns nothing, so the caller
 * sees the outcome only through showDeleteConfirm, the navigation stack and toasts.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.ui.nav.NavActions

/** 注销账号:提交验证码,成功后关闭确认框并调用 onLogout,失败时提示。 */
internal suspend fun DeleteAccountAction(
    ctx: Context,
    nav: NavActions,
    code: MutableState<String>,
    showDeleteConfirm: MutableState<Boolean>
) {
    val r = AuthRepo.deleteAccount(code.value)
    if (r.isSuccess) {
        Toast.makeText(ctx, "账号已注销", Toast.LENGTH_SHORT).show()
        showDeleteConfirm.value = false
        // The login keeps the page that asked; the deleted account's pages go first.
        nav.popToRoot()
        nav.onLogout()
    } else {
        // A blank server message falls back to the fixed failure text, and the confirm dialog
        // stays open so another code can be tried.
        Toast.makeText(ctx, r.msg.ifBlank { "注销失败" }, Toast.LENGTH_SHORT).show()
    }
}
