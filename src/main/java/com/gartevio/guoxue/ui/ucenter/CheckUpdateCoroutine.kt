package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.AppVersionData
import com.gartevio.guoxue.data.SearchRepoAppVersionContinuation
import com.gartevio.guoxue.data.SearchSafeCaller

private suspend fun checkUpdate(ctx: Context, checking: MutableState<Boolean>) {
    val r1 = SearchSafeCaller.safeCall(SearchRepoAppVersionContinuation(1, null))
    // Cleared before any branch so the checking state ends whatever the result.
    checking.value = false
    val remote = r1.data as AppVersionData?
    // 读取本地 versionCode
    val localCode = runCatching {
        // If the lookup throws, localCode is 0, so any positive remote versionCode counts as
        // newer.
        val pi = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode
        else @Suppress("DEPRECATION") pi.versionCode.toLong()).toInt()
    }.getOrDefault(0)

    when {
        r1.isSuccess && remote != null -> {
            // A blank url is treated as up to date rather than opening an empty link.
            if (remote.versionCode > localCode && !remote.url.isBlank()) {
                Toast.makeText(ctx, "发现新版本 v${remote.versionName}", Toast.LENGTH_SHORT).show()
                // 跳转下载地址
                runCatching {
                    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(remote.url)))
                }
            } else {
                Toast.makeText(ctx, "已是最新版本", Toast.LENGTH_SHORT).show()
            }
        }
        else -> Toast.makeText(ctx, r1.msg.ifBlank { "检查失败,请稍后再试" }, Toast.LENGTH_SHORT).show()
    }
}
